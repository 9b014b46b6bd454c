package com.selvolor.reminder.clock;

import android.os.Handler;

// Holds the Handler that SwitchingExecutor posts to.
public class HandlerHolder {
    /**
     * Null until assigned.
     */
    public Handler handler;
}
