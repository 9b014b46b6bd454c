package com.selvolor.reminder.clock;

// The Runnable SwitchingExecutor hands its ExecutorService: runs the command.
public final class WrappedRunnable implements Runnable {
    public final Runnable command;
    public final int kind;

    public WrappedRunnable(Runnable command, int kind) {
        this.command = command;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind does not change what runs. Exceptions from the command reach the executor.
        command.run();
    }
}
