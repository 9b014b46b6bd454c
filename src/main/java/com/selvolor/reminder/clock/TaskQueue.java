package com.selvolor.reminder.clock;

import java.util.concurrent.ConcurrentLinkedQueue;

// kotlinx.coroutines' LimitedDispatcher queue (internal upstream): its tasks and the dispatcher its worker hands
// back to.
public class TaskQueue {
    public final boolean singleConsumer;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public TaskDispatcher dispatcher;

    public TaskQueue(int singleConsumer) {
        // Any nonzero int counts as true.
        this.singleConsumer = singleConsumer != 0;
    }

    public Runnable pollTask() {
        // Does not block; returns null when no task is queued.
        return tasks.poll();
    }
}
