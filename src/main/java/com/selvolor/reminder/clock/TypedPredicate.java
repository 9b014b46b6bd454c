/*
 * Constraint check for scheduled work, chosen by kind: 0 charging, 1 battery not low, 2 and 3
 * network, anything else storage not low. matches reports whether a WorkRecord asks for that
 * constraint. isValid negates the tracked boolean, or for the network kinds returns true when the
 * WorkStatus falls short.
 */
package com.selvolor.reminder.clock;

import android.os.Build;

public final class TypedPredicate extends ObservedItem {
    public final int kind;

    public TypedPredicate(StateTracker stateTracker, int kind) {
        super(stateTracker);
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.kind) {
            case 0:
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                WorkStatus networkState = (WorkStatus) obj;
                // From API 26 on, kind 2 also needs the network to be validated; older versions
                // check only that it is connected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!networkState.connected || !networkState.validated) {
                        return true;
                    }
                } else if (!networkState.connected) {
                    return true;
                }
                return false;
            case 3:
                WorkStatus workStatus = (WorkStatus) obj;
                // Kind 3 is met only when connected and not metered; for example, a connected
                // metered network returns true here.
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
        int networkType;
        switch (this.kind) {
            case 0:
                return workRecord.status.requiresCharging;
            case 1:
                return workRecord.status.requiresBatteryNotLow;
            case 2:
                return workRecord.status.networkType == 2;
            case 3:
                networkType = workRecord.status.networkType;
                if (networkType != 3) {
                    // Network type 3 always matches kind 3; type 6 matches too, but only from API
                    // 30.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || networkType != 6) {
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
