package com.selvolor.reminder.clock;

// WorkManager's ConstraintController: which work records use its constraint (matches), whether a tracked value
// leaves it unmet (isValid), and telling the listener when the value changes.
public abstract class ObservedItem {
    public final StateTracker tracker;
    public Object value;
    public Listener listener;

    public ObservedItem(StateTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean isValid(Object value);

    public abstract boolean matches(WorkRecord workRecord);

    /**
     * Uses the listener and value passed in, not the fields of the same names.
     */
    public final void notifyChange(Listener listener, Object value) {
        if (listener == null) {
            return;
        }
        // A null value counts as unmet, as does a value isValid accepts: true from isValid means
        // the constraint fails.
        if (value == null || isValid(value)) {
            listener.onConstraintNotMet();
        } else {
            listener.onConstraintMet();
        }
    }

    public interface Listener {
        void onConstraintMet();

        void onConstraintNotMet();
    }
}
