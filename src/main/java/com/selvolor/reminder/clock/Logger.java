package com.selvolor.reminder.clock;

import android.util.Log;

// The app's static log(tag, message), plus androidx.work.Logger's get()/tagWithPrefix under the names
// the WorkManager copies use.
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static Logger get() {
        return INSTANCE;
    }

    public static Logger c() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public void a(String tag, String message, Throwable... throwables) {
        if (throwables.length > 0) {
            Log.d(tag, message, throwables[0]);
        } else {
            Log.d(tag, message);
        }
    }
}
