package com.selvolor.reminder.clock;

import androidx.work.impl.utils.futures.SettableFuture;

// What DispatchRunnable kind 8 reads of WorkManager's ConstraintTrackingWorker (private upstream): the lock, whether
// the constraints went unmet, and the result future.
public class ConstraintTrackingWorker {
    public final Object m = new Object();
    public volatile boolean n;
    public final SettableFuture o = SettableFuture.create();
}
