package com.selvolor.reminder.clock;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Kotlin null checks (kotlin.jvm.internal.Intrinsics under other names) plus a few app-wide values.
public final class Checks {
    // Ad values that remote config may set; empty means "use the built-in id".
    public static boolean testMode;
    /**
     * These start empty rather than null, so callers can test isEmpty directly.
     */
    public static String appOpenIdOverride = "";
    public static String bannerText = "";

    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal; otherwise equals decides.
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        // Throws NullPointerException when value is null.
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Throws NullPointerException with the expression text in the message.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        // Throws NullPointerException naming the parameter, so a null passed from Java fails on
        // entry.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws; treat the call as one that never returns.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // Runs the startup step for the activity, then hands the callback true ("ready").
    public static void runAction(Activity activity, Function1<? super Boolean, ?> action) {
        // activity is not read. The callback always gets true, synchronously on the calling
        // thread.
        action.invoke(Boolean.TRUE);
    }
}
