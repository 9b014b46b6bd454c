package com.selvolor.reminder.clock;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * The app's startup prefs (set by MyApplication), the MIUI permission checks, Hilt-style state checks,
 * and the base of the stored config flags (prefs file + key).
 */
public abstract class AppPrefs {
    /**
     * Null until MyApplication sets it.
     */
    public static SharedPreferences prefs;

    public abstract String getPrefsName();

    public abstract String getKeyName();

    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean expression, String message) {
        check(expression, message);
    }

    // MIUI op 10020: "Show on lock screen". Other makers have no such op and always allow it.
    public static boolean isShowOnLockScreenPermissionEnabled(Context context) {
        return isMiuiOpAllowed(context, 10020);
    }

    // MIUI op 10021: "Open new windows while running in the background".
    public static boolean isBackgroundPermissionGranted(Context context) {
        return isMiuiOpAllowed(context, 10021);
    }

    private static boolean isMiuiOpAllowed(Context context, int op) {
        // Non-Xiaomi devices report allowed without any lookup.
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow(int, int, String) is hidden from the SDK, so it is reached by
            // reflection. Any failure counts as not allowed.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // Outside a binder call this returns the app's own uid.
            Object result = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
