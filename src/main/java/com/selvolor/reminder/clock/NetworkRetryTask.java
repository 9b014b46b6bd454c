/*
 * One retry attempt for an Uploader. It queues a cleanup of the event store, then hands off to a
 * waiting task when the device has no connection, or lets the uploader proceed with the current
 * retry count.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class NetworkRetryTask implements Runnable {
    public final Uploader connectionHolder;
    public final RetryCallback callback;
    public final int retryCount;
    public final Runnable onFinish;

    public NetworkRetryTask(Uploader connectionHolder, RetryCallback callback, int retryCount, Runnable onFinish) {
        this.connectionHolder = connectionHolder;
        this.callback = callback;
        this.retryCount = retryCount;
        this.onFinish = onFinish;
    }

    public void run() {
        Uploader container = this.connectionHolder;
        ExecutorHolder executorHolder = container.executor;
        try {
            EventStore eventStore = container.eventStore;
            Objects.requireNonNull(eventStore);
            executorHolder.execute(new CleanUpTask(eventStore, 24));
            // Missing active network info counts the same as a disconnected network.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) container.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // No connection yet: hand over to the task that waits for one
                executorHolder.execute(new RetryWaitTask(container, callback, retryCount));
                return;
            }
            container.logAndUpdateState(callback, retryCount);
        } catch (WrappedRuntimeException error) {
            // A WrappedRuntimeException reschedules the callback with the count raised by one, so
            // attempt 2 becomes 3.
            container.retryScheduler.schedule(callback, retryCount + 1, false);
        } finally {
            // onFinish runs on every exit, including the hand-off return and the failure path.
            onFinish.run();
        }
    }
}
