package com.selvolor.reminder.clock;

/**
 * Cancellable node that can be cancelled with a cause and reports its parent job.
 */
public interface JobNode extends Cancellable2 {
    boolean cancelWith(Throwable cause);

    ParentJob getParent();
}
