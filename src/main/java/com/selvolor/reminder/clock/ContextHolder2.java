package com.selvolor.reminder.clock;

// Firebase datatransport's EventStore.
public interface ContextHolder2 {
    int cleanUp();
}
