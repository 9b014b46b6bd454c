package com.selvolor.reminder.clock;

// WorkManager's ConstraintTracker: the current value that its controllers are told about.
public abstract class StateTracker {
    /**
     * Null until a first value is assigned.
     */
    public Object currentValue;
}
