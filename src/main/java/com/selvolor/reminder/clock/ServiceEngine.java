/*
 * Holds the five collaborators a scheduler is built from, all final and set once in the
 * constructor: the executor that runs work, the settings store, the retry scheduler, the event
 * store and the guard holder.
 */
package com.selvolor.reminder.clock;

import java.util.concurrent.Executor;

// Firebase datatransport's DefaultScheduler: what ProviderFactory builds it from.
public class ServiceEngine {
    public final Executor executor;
    public final SettingsStore settingsStore;
    public final RetryScheduler retryScheduler;
    public final EventStore eventStore;
    public final ExecutorHolder guard;

    public ServiceEngine(Executor executor, SettingsStore settingsStore, RetryScheduler retryScheduler, EventStore eventStore, ExecutorHolder guard) {
        this.executor = executor;
        this.settingsStore = settingsStore;
        this.retryScheduler = retryScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
