/*
 * Passes every Timeout call on to delegate, so the timeout and deadline callers see are whatever
 * the delegate holds. Assigning a different delegate redirects all later calls. delegate must be
 * set before the first call, or each method fails with a NullPointerException.
 */
package com.selvolor.reminder.clock;

import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Timeout {

    public Timeout delegate;

    @Override
    public final void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final Timeout timeout(long j, TimeUnit unit) {
        // A null unit is rejected here, before the delegate is reached.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this.delegate.timeout(j, unit);
    }

    @Override
    public final Timeout deadlineNanoTime(long j) {
        // The delegate's return value is passed back, so chained calls continue on the delegate
        // rather than on this wrapper.
        return this.delegate.deadlineNanoTime(j);
    }
}
