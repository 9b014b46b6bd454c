package com.selvolor.reminder.clock;

import java.lang.reflect.Method;

// androidx.core's ActivityRecreator (package-private upstream): ActivityThread's performStopActivity with
// three parameters or two, when the platform has them.
public final class ActivityRecreator {
    /**
     * Both fields stay null until something assigns them, so callers must check for null before
     * invoking either one.
     */
    public static Method performStopActivity3Params;
    public static Method performStopActivity2Params;

    private ActivityRecreator() {
    }
}
