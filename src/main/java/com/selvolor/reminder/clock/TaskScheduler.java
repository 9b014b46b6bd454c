package com.selvolor.reminder.clock;

import java.util.concurrent.ScheduledFuture;

// Firebase DelegatingScheduledFuture's Resolver: starts the scheduled work for a completer.
public interface TaskScheduler {
    /**
     * The completer is passed in so the scheduled work can report its result.
     */
    ScheduledFuture schedule(Completer completer);
}
