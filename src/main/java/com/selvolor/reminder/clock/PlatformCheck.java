package com.selvolor.reminder.clock;

// protobuf's Android.isOnAndroidDevice: true where libcore's Memory class exists.
public final class PlatformCheck {
    private PlatformCheck() {
    }

    public static boolean isAndroid() {
        try {
            Class.forName("libcore.io.Memory");
            return true;
        } catch (Throwable t) {
            // Catching Throwable also covers linkage errors, so any failure to load the class
            // means not Android.
            return false;
        }
    }
}
