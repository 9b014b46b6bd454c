package com.selvolor.reminder.clock;

/**
 * Callback that receives a ResultData.
 */
public interface ResultListener {
    void onResult(ResultData result);
}
