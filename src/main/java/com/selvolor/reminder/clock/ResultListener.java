package com.selvolor.reminder.clock;

/**
 * Callback that receives a result.
 */
public interface ResultListener {
    void onResult(Object result);
}
