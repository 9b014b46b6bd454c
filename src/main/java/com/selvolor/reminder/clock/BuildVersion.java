package com.selvolor.reminder.clock;

import android.os.Build;

// The platform level that ImplFactory chooses by; null when unknown.
public final class BuildVersion {
    /**
     * Read once when the class loads. It is a boxed Integer, so compare it by value.
     */
    public static final Integer sdkInt = Build.VERSION.SDK_INT;

    private BuildVersion() {
    }
}
