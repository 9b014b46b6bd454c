package com.selvolor.reminder.clock;

import android.os.Build;

/**
 * Constraint check selected by kind. matches tells whether a work record uses this constraint, and
 * isValid returns true while the observed value does not satisfy it.
 */
public final class TypedPredicate extends ObservedItem {
    public final int kind;

    public TypedPredicate(StateTracker stateTracker, int i) {
        super(stateTracker);
        this.kind = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and default treat a false boolean as "constraint not met".
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                WorkStatus obj2 = (WorkStatus) obj;
                // From API 26 the network must also be validated, not just connected.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!obj2.connected || !obj2.validated) {
                        return true;
                    }
                } else if (!obj2.connected) {
                    return true;
                }
                return false;
            case 3:
                WorkStatus workStatus = (WorkStatus) obj;
                // Only a connected, unmetered network satisfies kind 3.
                if (workStatus.connected && !workStatus.metered) {
                    return false;
                }
                return true;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    @Override
    public final boolean matches(WorkRecord workRecord) {
        int i;
        switch (this.kind) {
            case 0:
                return workRecord.status.requiresCharging;
            case 1:
                return workRecord.status.requiresBatteryNotLow;
            case 2:
                return workRecord.status.networkType == 2;
            case 3:
                i = workRecord.status.networkType;
                // Kind 3 accepts networkType 3 on any level, and networkType 6 only from API 30.
                if (i != 3) {
                    if (Build.VERSION.SDK_INT < 30 || i != 6) {
                        return false;
                    }
                    break;
                }
                break;
            default:
                return workRecord.status.requiresStorageNotLow;
        }
        return true;
    }
}
