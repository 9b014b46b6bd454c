package com.selvolor.reminder.clock;

import java.util.concurrent.Executor;

// A component object holding the executor it was given (ProcessStrategy.provideExecutor).
public class RequestData {
    public final Executor executor;

    public RequestData(Executor executor) {
        // Kept as given; a null executor is not rejected.
        this.executor = executor;
    }
}
