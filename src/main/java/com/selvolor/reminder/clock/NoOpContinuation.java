/*
 * Coroutine body that only rethrows a failure passed in as its result, then completes with Unit.
 */
package com.selvolor.reminder.clock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Always rebuilt with arity 2, whatever arity the original was given.
        return new NoOpContinuation(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument must be an EmissionScope or the cast throws ClassCastException, even
        // though the body never reads it.
        NoOpContinuation continuation = (NoOpContinuation) create((EmissionScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
