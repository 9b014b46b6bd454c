package com.selvolor.reminder.clock;

public final class WrappedRuntimeException2 extends RuntimeException {
    /**
     * Unchecked exception that keeps both a message and the original cause.
     */
    public WrappedRuntimeException2(String errorMessage, Throwable exception) {
        super(errorMessage, exception);
    }
}
