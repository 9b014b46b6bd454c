package com.selvolor.reminder.clock;

import android.content.Context;

// Firebase datatransport's Uploader: what NetworkRetryTask uses of it; connect is logAndUpdateState.
public abstract class ConnectionHolder {
    public Context context;
    public ExecutorHolder executor;
    public EventStore eventStore;
    public RetryScheduler retryScheduler;

    public abstract void connect(RetryCallback callback, int attemptNumber);
}
