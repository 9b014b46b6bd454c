package com.selvolor.reminder.clock;

// Firebase datatransport's EventStore.
public interface EventStore {
    /**
     * Returns how many stored events it removed.
     */
    int cleanUp();
}
