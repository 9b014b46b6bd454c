package com.selvolor.reminder.clock;

// DataStore's SingleProcessCoordinator: runs the locked block that SuspendContinuation resumes.
public interface TaskRunner {
    Object runLocked(Object block, SuspendContinuation continuation);
}
