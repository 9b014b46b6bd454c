package com.selvolor.reminder.clock;

import java.util.ArrayDeque;
import java.util.logging.Logger;

// Guava's SequentialExecutor (package-private upstream): the task queue (also the lock), the worker state
// (1 idle, 2 queuing, 3 queued, 4 running) and the run count that its worker, DispatchRunnable kind 19, uses.
public final class SequentialExecutor {
    public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
    /**
     * This is also the lock. Read or change workerRunningState and workerRunCount only while
     * synchronized on it.
     */
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * Starts idle (1).
     */
    public int workerRunningState = 1;
    public long workerRunCount;
}
