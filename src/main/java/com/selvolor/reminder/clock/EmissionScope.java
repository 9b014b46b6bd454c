package com.selvolor.reminder.clock;

// The receiver that NoOpContinuation's suspend lambda ignores.
public interface EmissionScope {
}
