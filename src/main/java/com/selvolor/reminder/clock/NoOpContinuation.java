package com.selvolor.reminder.clock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that only rethrows a failed result and otherwise does nothing.
 */
public final class NoOpContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Arity 2 is fixed here, whatever this instance's own arity is.
        return new NoOpContinuation(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmissionScope scope = (EmissionScope) obj;
        NoOpContinuation continuation = (NoOpContinuation) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
