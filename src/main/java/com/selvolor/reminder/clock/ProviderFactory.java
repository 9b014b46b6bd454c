package com.selvolor.reminder.clock;

import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Builds a ServiceEngine from five providers, and each cast fixes the type its provider must
 * return.
 */
public final class ProviderFactory implements ClockSupplier {
    public final Provider loggerProvider;
    public final Provider settingsProvider;
    public final Provider executorProvider;

    public final Provider clientProvider;
    public final Provider storageProvider;

    public ProviderFactory(Provider executorProvider, Provider settingsProvider, Provider loggerProvider, Provider clientProvider, Provider storageProvider) {
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Every call asks each provider again and builds a new ServiceEngine. Whether dependencies are
     * shared depends only on the providers.
     */
    @Override
    public final Object get() {
        Executor executorObj = (Executor) this.executorProvider.get();
        SettingsStore settingsStoreObj = (SettingsStore) this.settingsProvider.get();
        RetryScheduler retryScheduler = (RetryScheduler) this.loggerProvider.get();
        EventStore contextHolder2Obj = (EventStore) this.clientProvider.get();
        ExecutorHolder executorHolderObj = (ExecutorHolder) this.storageProvider.get();

        return new ServiceEngine(executorObj, settingsStoreObj, retryScheduler, contextHolder2Obj, executorHolderObj);
    }

}
