/*
 * Static wrappers over android.util.Log. log, d and debug are interchangeable debug-level writes,
 * info writes at info level, and nothing is filtered.
 */
package com.selvolor.reminder.clock;

import android.util.Log;

// The app's debug log: every level writes to android.util.Log.
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
