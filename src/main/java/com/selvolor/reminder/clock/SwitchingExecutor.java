/*
 * Executor whose dispatch depends on kind. Kind 0 treats target as an ExecutorService and submits
 * the command wrapped in WrappedRunnable. Any other kind treats target as a HandlerHolder and
 * posts the command unwrapped. A target that does not match its kind makes the cast throw.
 */
package com.selvolor.reminder.clock;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SwitchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public SwitchingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.target).execute(new WrappedRunnable(command, 1));
                break;
            default:
                ((HandlerHolder) this.target).handler.post(command);
                break;
        }
    }
}
