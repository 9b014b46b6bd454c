/*
 * An unchecked exception with only message and message-plus-cause constructors.
 */
package com.selvolor.reminder.clock;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String message) {
        super(message);
    }
    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
