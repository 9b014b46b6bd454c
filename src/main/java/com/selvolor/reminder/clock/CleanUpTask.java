package com.selvolor.reminder.clock;

// The critical section NetworkRetryTask runs first: the event store's cleanUp (a merged lambda class).
public final class CleanUpTask implements Runnable {
    public final EventStore eventStore;
    public final int kind;

    public CleanUpTask(EventStore eventStore, int kind) {
        this.eventStore = eventStore;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs cleanUp on the calling thread each time run is called.
        eventStore.cleanUp();
    }
}
