package com.selvolor.reminder.clock;

/**
 * Coroutine body that only rethrows a failed result and otherwise does nothing.
 */
public final class NoOpContinuation extends SuspendLambda implements Function2 {

    public NoOpContinuation(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 createContinuation(Continuation2 continuation2, Object obj) {
        // Arity 2 is fixed here, whatever this instance's own arity is.
        return new NoOpContinuation(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmissionScope scope = (EmissionScope) obj;
        NoOpContinuation continuation = (NoOpContinuation) createContinuation((Continuation2) obj2, scope);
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
