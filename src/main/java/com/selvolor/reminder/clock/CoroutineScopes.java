/*
 * Two static helpers: create wraps a context in a coroutine scope, and getDone reads a future that
 * must already be complete without losing a thread interrupt.
 */
package com.selvolor.reminder.clock;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// kotlinx.coroutines CoroutineScope(context), and Guava's Futures.getDone for finished futures.
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // A pending future is rejected rather than waited on, so the get below never blocks on
        // unfinished work.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // The interrupt is remembered and get retried; since the future is done, the
                    // retry returns at once.
                    interrupted = true;
                }
            }
        } finally {
            // Restores the interrupt flag so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
