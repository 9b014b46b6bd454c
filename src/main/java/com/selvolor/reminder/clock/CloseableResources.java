package com.selvolor.reminder.clock;

import java.io.Closeable;

public final class CloseableResources implements Closeable {

    public DependencyProvider clientProvider;
    public RefHolder cacheProvider;
    public DependencyProvider databaseProvider;
    public RefHolder cacheRef;
    public DependencyProvider databaseRef;
    public DependencyProvider executorProvider;

    /**
     * Closes only the object supplied by databaseRef and leaves the other providers open.
     * databaseRef must be set before close() is called.
     */
    @Override
    public final void close() {
        ((ClosableContextHolder) (ContextHolder2) databaseRef.get()).close();
    }
}
