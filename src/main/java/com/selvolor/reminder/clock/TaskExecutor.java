/*
 * Declares one operation that runs a given Runnable task.
 */
package com.selvolor.reminder.clock;

// Firebase datatransport's SynchronizationGuard.runCriticalSection.
public interface TaskExecutor {
    void execute(Runnable task);
}
