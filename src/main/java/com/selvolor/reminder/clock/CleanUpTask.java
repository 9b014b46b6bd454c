package com.selvolor.reminder.clock;

// The critical section NetworkRetryTask runs first: the event store's cleanUp (a merged lambda class).
public final class CleanUpTask implements Runnable {
    public final ContextHolder2 eventStore;
    public final int kind;

    public CleanUpTask(ContextHolder2 eventStore, int kind) {
        this.eventStore = eventStore;
        this.kind = kind;
    }

    @Override
    public void run() {
        eventStore.cleanUp();
    }
}
