/*
 * Single-method callback that receives an Exception reported by its caller.
 */
package com.selvolor.reminder.clock;

public interface ErrorCallback {
    void onError(Exception error);
}
