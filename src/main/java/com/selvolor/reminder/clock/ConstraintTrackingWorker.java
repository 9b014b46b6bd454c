package com.selvolor.reminder.clock;

import androidx.work.impl.utils.futures.SettableFuture;

// What DispatchRunnable kind 8 reads of WorkManager's ConstraintTrackingWorker (private upstream): the lock, whether
// the constraints went unmet, and the result future.
public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    /**
     * volatile so a read outside lock still sees the latest write.
     */
    public volatile boolean areConstraintsUnmet;
    /**
     * Created once per instance and final; the same future is completed, never replaced.
     */
    public final SettableFuture future = SettableFuture.create();
}
