/*
 * The class initializer sets debugLevel to zero, then builds a stack-trace element and two
 * class-name strings from coroutine classes. Each canonical-name lookup runs inside try/catch. A
 * thrown error is turned into a failure value by ViewFinder.createFailure. When
 * Results.exceptionOrNull reports that failure, the hard-coded fully qualified name is used
 * instead.
 */
package com.selvolor.reminder.clock;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class CoroutineDebugProbe {
    /**
     * Set to zero once by the static initializer; being final, it cannot change afterwards.
     */
    public static final int debugLevel;

    // Resolves the class names used for stack trace recovery; the results are not kept.
    static {
        debugLevel = 0;
        Throwable exception = new Exception();
        String simpleName = FlowExceptionHandler.class.getSimpleName();
        // Element zero of a freshly created exception's trace is the frame that built it, this
        // initializer, and it supplies the file name and line number.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        try {
            canonicalName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable failure) {
            canonicalName = ViewFinder.createFailure(failure);
        }
        String baseContinuationName = (String) (Results.exceptionOrNull(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object canonicalName1;
        try {
            canonicalName1 = CoroutineDebugProbe.class.getCanonicalName();
        } catch (Throwable failure) {
            canonicalName1 = ViewFinder.createFailure(failure);
        }
        String recoveryClassName = (String) (Results.exceptionOrNull(canonicalName1) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : canonicalName1);
    }
}
