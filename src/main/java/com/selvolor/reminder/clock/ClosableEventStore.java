package com.selvolor.reminder.clock;

import java.io.Closeable;

// Firebase datatransport's SQLiteEventStore: an EventStore that can be closed.
public abstract class ClosableEventStore implements EventStore, Closeable {
    @Override
    public abstract void close();
}
