package com.selvolor.reminder.clock;

// Takes options or data posted to it (DispatchRunnable kinds 14 and 18).
public interface RequestTarget {
    void applyOptions(RequestOptions options);

    /**
     * applyData receives a RequestData, which carries only an executor.
     */
    void applyData(RequestData data);
}
