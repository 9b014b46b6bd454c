package com.selvolor.reminder.clock;

// Firebase datatransport's SynchronizationGuard.
public interface ExecutorHolder extends TaskExecutor {
}
