package com.selvolor.reminder.clock;

// One run of a periodic task (Firebase DelegatingScheduledExecutorService): a failure is handed to the completer
// and rethrown, which ends the periodic schedule.
public final class ScheduledRunnable implements Runnable {
    public final ScheduledExecutorHolder holder;
    public final Runnable command;
    public final Completer completer;
    public final int kind;

    public ScheduledRunnable(ScheduledExecutorHolder holder, Runnable command, Completer completer, int kind) {
        this.holder = holder;
        this.command = command;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only a RuntimeException reaches the completer. An Error propagates without the completer
        // being told. The rethrow after setException is what stops later periodic runs.
        try {
            command.run();
        } catch (RuntimeException e) {
            completer.setException(e);
            throw e;
        }
    }
}
