/*
 * Holds six providers. close() takes the instance from databaseRef and closes it, so that provider
 * must yield a ClosableEventStore, or close() fails with ClassCastException.
 */
package com.selvolor.reminder.clock;

import javax.inject.Provider;

import java.io.Closeable;

public final class CloseableResources implements Closeable {

    public Provider clientProvider;
    public Provider cacheProvider;
    public Provider databaseProvider;
    public Provider cacheRef;
    public Provider databaseRef;
    public Provider executorProvider;

    @Override
    public final void close() {
        ((ClosableEventStore) (EventStore) databaseRef.get()).close();
    }
}
