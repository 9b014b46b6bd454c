package com.selvolor.reminder.clock;

public final class RequestContext {
    public final UpdateTransform client;
    public final Decoder decoder;
    public final CodedValue codedValue;
    public final ExecutionContext callerContext;

    /**
     * callerContext must not be null, and function2 must be an UpdateTransform or the cast throws.
     */
    public RequestContext(TwoArgFunction function2, Decoder decoder, CodedValue codedValue, ExecutionContext executionContext) {
        Checks.checkNotNullParameter(executionContext, "callerContext");
        this.client = (UpdateTransform) function2;
        this.decoder = decoder;
        this.codedValue = codedValue;
        this.callerContext = executionContext;
    }
}
