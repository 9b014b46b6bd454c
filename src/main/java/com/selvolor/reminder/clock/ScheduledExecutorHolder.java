package com.selvolor.reminder.clock;

import java.util.concurrent.ScheduledExecutorService;

// Firebase's DelegatingScheduledExecutorService: the scheduler it delegates to.
public class ScheduledExecutorHolder {
    /**
     * Final, so every task built from this holder goes to the same scheduler.
     */
    public final ScheduledExecutorService executor;

    public ScheduledExecutorHolder(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
