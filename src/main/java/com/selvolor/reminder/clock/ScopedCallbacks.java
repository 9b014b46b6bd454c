package com.selvolor.reminder.clock;

// One half of CompositeCallbacks.
public interface ScopedCallbacks {
}
