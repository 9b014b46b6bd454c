package com.selvolor.reminder.clock;

// The other half of CompositeCallbacks.
public interface ResultCallbacks {
}
