package com.selvolor.reminder.clock;

// Re-dispatches a queue's worker (kotlinx LimitedDispatcher's dispatcher.dispatch).
public interface TaskDispatcher {
    /**
     * Receives the queue along with the worker so the worker can be rescheduled.
     */
    void dispatch(TaskQueue queue, Runnable worker);
}
