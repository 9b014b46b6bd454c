package com.selvolor.reminder.clock;

// The state a suspended ContinuationWrapper keeps between resumes.
public interface SuspendState {
}
