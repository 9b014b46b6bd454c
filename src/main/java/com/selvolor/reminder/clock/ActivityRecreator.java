package com.selvolor.reminder.clock;

import java.lang.reflect.Method;

// androidx.core's ActivityRecreator (package-private upstream): ActivityThread's performStopActivity with
// three parameters (d) or two (e), when the platform has them.
public final class ActivityRecreator {
    public static Method d;
    public static Method e;

    private ActivityRecreator() {
    }
}
