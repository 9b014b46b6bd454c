/*
 * Coroutine continuation that keeps a suspended call's saved values, result and label, and on
 * resumption passes itself back to the dispatcher.
 */
package com.selvolor.reminder.clock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {

    public Object savedObject;

    public SuspendState savedState;

    public Object result;

    public int label;

    public final ContinuationDispatcher dispatcher;

    public ContinuationWrapper(ContinuationDispatcher d, ContinuationImpl c) {
        super(c);
        this.dispatcher = d;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Flag the state machine as being resumed.
        this.label = this.label | Integer.MIN_VALUE;
        this.result = a;
        // dispatch receives this same object, so it can read the result and saved fields set
        // above.
        return dispatcher.dispatch(this);
    }
}
