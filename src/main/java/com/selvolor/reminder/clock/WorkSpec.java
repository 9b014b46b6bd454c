package com.selvolor.reminder.clock;

import androidx.work.Logger;

// WorkManager's DelayedWorkTracker (its members are package-private upstream): the scheduler that DispatchRunnable
// kind 11 hands delayed work to.
public class WorkSpec {
    /**
     * The tag carries WorkManager's prefix, so it filters with its other logs.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public Scheduler scheduler;

    public interface Scheduler {
        /**
         * Varargs, so one call may hand over several records.
         */
        void schedule(WorkRecord... workRecords);
    }
}
