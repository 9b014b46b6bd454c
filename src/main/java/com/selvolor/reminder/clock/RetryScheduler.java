/*
 * Schedules a numbered later attempt for a given context.
 */
package com.selvolor.reminder.clock;

// Firebase datatransport's WorkScheduler.
public interface RetryScheduler {
    void schedule(RetryCallback context, int attemptNumber, boolean force);
}
