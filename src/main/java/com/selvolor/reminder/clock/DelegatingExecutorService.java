/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface and forwards every call to it
 * unchanged, toString included. The wrapper keeps no state beyond the delegate. Task queueing,
 * invokeAll and invokeAny, shutdown and termination therefore follow the pool's own rules.
 */
package com.selvolor.reminder.clock;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds converted to milliseconds in the static block below, giving 10000.
     */
    public static final long SHUTDOWN_TIMEOUT_MS;
    public static volatile int instanceCount;

    /**
     * The pool that every method forwards to; it is set once in the constructor.
     */
    public final ThreadPoolExecutor delegate;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        SHUTDOWN_TIMEOUT_MS = timeUnit.toMillis(10L);
    }

    /**
     * The argument is not checked, so a null pool fails with a NullPointerException only on the
     * first forwarded call.
     */
    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override

    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeUnit);
    }

    @Override

    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override

    public final List invokeAll(Collection task) throws InterruptedException {
        return this.delegate.invokeAll(task);
    }

    @Override

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        // Stops new submissions but lets queued tasks finish. shutdownNow below also tries to
        // interrupt running tasks and returns the ones that never started.
        this.delegate.shutdown();
    }

    @Override

    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    /**
     * Delegates so that log output shows the pool's state, such as its counts of threads and
     * tasks.
     */
    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override

    public final List invokeAll(Collection callables, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(callables, timeout, unit);
    }

    @Override

    public final Object invokeAny(Collection callables, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {

        return this.delegate.invokeAny(callables, timeout, unit);
    }

    @Override

    public final Future submit(Runnable task, Object result) {
        return this.delegate.submit(task, result);
    }

    @Override

    public final Future submit(Runnable task) {
        return this.delegate.submit(task);
    }

    @Override

    public final Future submit(Callable task) {
        return this.delegate.submit(task);
    }
}
