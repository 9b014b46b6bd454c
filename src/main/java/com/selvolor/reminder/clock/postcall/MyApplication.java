package com.selvolor.reminder.clock.postcall;

import android.app.Application;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selvolor.reminder.clock.ActivityListener;
import com.selvolor.reminder.clock.ApplicationComponent;
import com.selvolor.reminder.clock.ActivityRef;
import com.selvolor.reminder.clock.AdHolderBox;
import com.selvolor.reminder.clock.AppPrefs;

/**
 * The app's Application. Holds the app-wide ad and call-service state that screens, receivers and
 * ad callbacks share, and opens the startup prefs before any activity runs.
 */
public class MyApplication extends Application implements ActivityListener {
    // Cleared before the app opens another screen or app, so no resume ad shows on return.
    public static boolean adsEnabled = true;
    public static boolean showAppOpenAd = true;
    public static boolean canShowResumeAd = true;

    // Big native ad shared by the language screen, with its load time and loading flag.
    public static NativeAd nativeAd;
    public static boolean isNativeAdLoading;
    public static long lastAdTime;
    public static AdHolderBox adsManager;

    // Post-call screen ads.
    public static NativeAd secondNativeAd;
    public static boolean isSecondNativeAdRequested;
    public static long lastNativeAdTime;
    public static boolean isAdLoading;
    public static boolean isAdRequested;
    public static boolean isAdFailed;
    public static ActivityRef adLoader;

    // Post-call foreground service state.
    public static boolean serviceStarted;
    public static boolean serviceRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
    }

    // The application-wide component of the Hilt-style stand-ins.
    @Override
    public Object generatedComponent() {
        return ApplicationComponent.INSTANCE;
    }
}
