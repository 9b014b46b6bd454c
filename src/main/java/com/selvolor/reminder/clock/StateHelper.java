package com.selvolor.reminder.clock;

// SharedState's helper, created with an initial int.
public final class StateHelper {
    /**
     * Fixed at construction and never changed afterwards.
     */
    public final int initial;

    public StateHelper(int initial) {
        this.initial = initial;
    }
}
