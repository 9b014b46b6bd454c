package com.selvolor.reminder.clock;

// Firebase DelegatingScheduledFuture's Completer: hands a periodic task's failure to its future.
public interface Completer {
    /**
     * t is the failure that ends the periodic task; its future completes exceptionally with it.
     */
    void setException(Throwable t);
}
