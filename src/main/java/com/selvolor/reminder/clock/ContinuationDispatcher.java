package com.selvolor.reminder.clock;

// Owner of the suspend function that ContinuationWrapper resumes: runs its state machine again.
public interface ContinuationDispatcher {
    /**
     * Called with the continuation being resumed; the function's state machine runs on from its
     * saved state.
     */
    Object dispatch(ContinuationWrapper continuation);
}
