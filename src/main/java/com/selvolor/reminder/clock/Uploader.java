package com.selvolor.reminder.clock;

import android.content.Context;

// Firebase datatransport's Uploader: what NetworkRetryTask uses of it.
public abstract class Uploader {
    public Context context;
    public ExecutorHolder executor;
    public EventStore eventStore;
    public RetryScheduler retryScheduler;

    /**
     * Subclasses do the upload; attemptNumber is passed through from the caller.
     */
    public abstract void logAndUpdateState(RetryCallback callback, int attemptNumber);
}
