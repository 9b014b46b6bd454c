package com.selvolor.reminder.clock;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SwitchingExecutor implements Executor {
    public final int $switching_field;
    public final Object toolbar;

    public SwitchingExecutor(Object toolbar2, int i) {
        this.$switching_field = i;
        this.toolbar = toolbar2;
    }

    @Override
    public final void execute(Runnable command) {
        // Mode 0 runs commands on an ExecutorService, wrapped in WrappedRunnable. Any other mode
        // posts them to the holder's Handler.
        switch (this.$switching_field) {
            case 0:
                ((ExecutorService) this.toolbar).execute(new WrappedRunnable(command, 1));
                break;
            default:
                ((Handler) ((HandlerHolder) this.toolbar).handler).post(command);
                break;
        }
    }
}
