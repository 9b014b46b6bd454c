package com.selvolor.reminder.clock;

// WorkManager SerialExecutor's hook that starts the next task once one finishes.
public interface CompletionGuard {
    /**
     * Must run once each task ends, or the queued tasks behind it never start.
     */
    void finish();
}
