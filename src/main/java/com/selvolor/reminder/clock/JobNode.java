/*
 * Disposable coroutine handle that can be cancelled with a cause and names its parent Job.
 */
package com.selvolor.reminder.clock;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface JobNode extends DisposableHandle {
    boolean cancelWith(Throwable cause);

    Job getParent();
}
