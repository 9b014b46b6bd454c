/*
 * Checked exception that carries only a message for callers to handle.
 */
package com.selvolor.reminder.clock;

public final class AppException extends Exception {
    public AppException(String errorMessage) {
        super(errorMessage);
    }
}
