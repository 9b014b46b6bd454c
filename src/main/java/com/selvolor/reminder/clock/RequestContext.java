/*
 * Bundles one pending update: the transform to apply, a CompletableDeferred completed as
 * acknowledgement, the coded value, and the caller's coroutine context.
 */
package com.selvolor.reminder.clock;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class RequestContext {
    public final Function2 transform;
    public final CompletableDeferred ack;
    public final CodedValue codedValue;
    public final CoroutineContext callerContext;

    /**
     * callerContext must not be null; transform is the suspend transform of the update.
     */
    public RequestContext(Function2 transform, CompletableDeferred ack, CodedValue codedValue, CoroutineContext callerContext) {
        // Only callerContext is checked; the other three arguments are stored exactly as given.
        Checks.checkNotNullParameter(callerContext, "callerContext");
        this.transform = transform;
        this.ack = ack;
        this.codedValue = codedValue;
        this.callerContext = callerContext;
    }
}
