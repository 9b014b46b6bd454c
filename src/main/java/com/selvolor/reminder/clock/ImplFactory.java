package com.selvolor.reminder.clock;

import android.os.Build;

public abstract class ImplFactory {
    /**
     * Chosen once when the class loads, so every caller shares the same instance.
     */
    public static final PlatformImpl impl;

    // The legacy implementation is used only when the level is known and below 34.
    static {
        PlatformImpl platformImpl;
        Integer num = BuildVersion.sdkInt;
        if (num == null || num.intValue() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            platformImpl = new ModernPlatformImpl();
        } else {
            platformImpl = new LegacyPlatformImpl();
        }
        impl = platformImpl;
    }

    public ImplFactory() {}

    public ImplFactory(int ignored) {}
}
