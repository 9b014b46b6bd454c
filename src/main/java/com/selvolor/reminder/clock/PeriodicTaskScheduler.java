/*
 * Stores the arguments of a repeating job and, on schedule, submits it to the holder's executor,
 * wrapped in a ScheduledRunnable together with the given Completer.
 */
package com.selvolor.reminder.clock;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicTaskScheduler implements TaskScheduler {
    public final ScheduledExecutorHolder executor;
    public final Runnable command;
    public final long initialDelay;
    public final long period;

    public final TimeUnit unit;
    public final int mode;

    public PeriodicTaskScheduler(ScheduledExecutorHolder executor, Runnable command, long initialDelay, long period, TimeUnit unit, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.command = command;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public ScheduledFuture schedule(Completer config) {
        // Mode 0 uses a fixed rate, so runs start every period counted from the first start; any
        // other mode uses a fixed delay, waiting one period after each run ends.
        if (mode == 0) {
            return executor.executor.scheduleAtFixedRate(new ScheduledRunnable(executor, command, config, 0), initialDelay, period, unit);
        }
        return executor.executor.scheduleWithFixedDelay(new ScheduledRunnable(executor, command, config, 2), initialDelay, period, unit);
    }
}
