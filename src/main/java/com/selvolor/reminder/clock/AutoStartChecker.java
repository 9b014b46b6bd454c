package com.selvolor.reminder.clock;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the MIUI auto-start setting of this app. getStatus(): 1 ENABLED, 2 DISABLED, 3 NO_INFO (not
 * MIUI or not readable), 4 UNEXPECTED_RESULT.
 */
public final class AutoStartChecker {
    private final Context context;

    public AutoStartChecker(Context context) {
        this.context = context;
    }

    public int getStatus() {
        int state;
        try {
            Class<?> appOpsUtils = Class.forName("android.miui.AppOpsUtils");
            Method method = appOpsUtils.getDeclaredMethod("getApplicationAutoStart", Context.class, String.class);
            // A static method, hence the null receiver. A null or non-Integer result throws and is
            // caught as 3.
            state = (Integer) method.invoke(null, context, context.getPackageName());
        } catch (Exception e) {
            return 3;
        }
        // 0 maps to ENABLED and 1 to DISABLED; any other value gives 4.
        if (state == 0) {
            return 1;
        }
        return state == 1 ? 2 : 4;
    }
}
