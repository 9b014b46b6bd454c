package com.selvolor.reminder.clock;

// Firebase datatransport's TransportContext.
public interface RetryCallback {
}
