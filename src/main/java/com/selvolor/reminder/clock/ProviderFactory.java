/*
 * Provider that assembles a ServiceEngine from five other providers. The constructor stores them;
 * each get() call asks every one of them for a value and passes the results, cast to the expected
 * types, to a new ServiceEngine.
 */
package com.selvolor.reminder.clock;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ProviderFactory implements ClockSupplier {
    public final Provider retrySchedulerProvider;
    public final Provider settingsProvider;
    public final Provider executorProvider;

    public final Provider eventStoreProvider;
    public final Provider guardProvider;

    public ProviderFactory(Provider executorProvider, Provider settingsProvider, Provider retrySchedulerProvider, Provider eventStoreProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.retrySchedulerProvider = retrySchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        // Builds a new engine on every call; whether its dependencies are shared depends on the
        // given providers. A provider that yields the wrong type fails here with
        // ClassCastException.
        return new ServiceEngine((Executor) this.executorProvider.get(), (SettingsStore) this.settingsProvider.get(),
                (RetryScheduler) this.retrySchedulerProvider.get(), (EventStore) this.eventStoreProvider.get(),
                (ExecutorHolder) this.guardProvider.get());
    }

}
