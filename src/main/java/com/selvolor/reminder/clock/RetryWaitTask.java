/*
 * Runnable that hands the next retry for a context to the uploader's retry scheduler.
 */
package com.selvolor.reminder.clock;

// Without a network, NetworkRetryTask schedules the next attempt for later.
public final class RetryWaitTask implements Runnable {
    public final Uploader holder;
    public final RetryCallback callback;
    public final int attemptNumber;

    public RetryWaitTask(Uploader holder, RetryCallback callback, int attemptNumber) {
        this.holder = holder;
        this.callback = callback;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public void run() {
        // Each run asks for the following attempt without forcing it, so a task made for attempt 2
        // schedules attempt 3.
        holder.retryScheduler.schedule(callback, attemptNumber + 1, false);
    }
}
