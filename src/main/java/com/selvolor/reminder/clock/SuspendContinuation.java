/*
 * Resumable continuation for TaskRunner.runLocked that keeps its data, Mutex, result and label
 * across suspension.
 */
package com.selvolor.reminder.clock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuation extends ContinuationImpl {
    public Object data;
    public Mutex next;
    public Object result;
    public final TaskRunner runner;
    public int label;

    public SuspendContinuation(TaskRunner taskRunner, ContinuationImpl continuation3) {
        super(continuation3);
        this.runner = taskRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, then re-enters runLocked with this
        // same object.
        this.label |= Integer.MIN_VALUE;
        return this.runner.runLocked(null, this);
    }
}
