package com.selvolor.reminder.clock;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class RequestContext {
    public final Function2 client;
    public final CompletableDeferred decoder;
    public final CodedValue codedValue;
    public final CoroutineContext callerContext;

    /**
     * callerContext must not be null; function2 is the suspend transform of the update.
     */
    public RequestContext(Function2 function2, CompletableDeferred decoder, CodedValue codedValue, CoroutineContext executionContext) {
        Checks.checkNotNullParameter(executionContext, "callerContext");
        this.client = (Function2) function2;
        this.decoder = decoder;
        this.codedValue = codedValue;
        this.callerContext = executionContext;
    }
}
