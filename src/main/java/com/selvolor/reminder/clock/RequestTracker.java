package com.selvolor.reminder.clock;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

// Glide GlideExecutor's DefaultThreadFactory settings, as its thread body (DispatchRunnable kind 13) reads them.
public class RequestTracker {
    public boolean preventNetwork;
    /**
     * Starts at DEFAULT, so uncaught throwables get Glide's default strategy unless replaced.
     */
    public GlideExecutor.UncaughtThrowableStrategy errorStrategy = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
}
