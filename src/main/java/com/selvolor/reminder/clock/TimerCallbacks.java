package com.selvolor.reminder.clock;

/**
 * Receives a call each time a Lap is attached or detached.
 */
public interface TimerCallbacks {

    void onDetached(Lap lap);

    void onAttached(Lap lap);
}
