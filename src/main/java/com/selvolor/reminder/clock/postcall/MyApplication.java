package com.selvolor.reminder.clock.postcall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selvolor.reminder.clock.GeneratedComponentManager;
import com.selvolor.reminder.clock.ApplicationComponent;
import com.selvolor.reminder.clock.ActivityRef;
import com.selvolor.reminder.clock.AdHolderBox;
import com.selvolor.reminder.clock.AppOpenAdManager;
import com.selvolor.reminder.clock.AppPrefs;
import com.selvolor.reminder.clock.DispatchRunnable;

/**
 * The app's Application. Holds the app-wide ad and call-service state that screens, receivers and
 * ad callbacks share, and opens the startup prefs before any activity runs.
 */
public class MyApplication extends Application implements GeneratedComponentManager, Application.ActivityLifecycleCallbacks {
    // Cleared before the app opens another screen or app, so no resume ad shows on return.
    public static boolean adsEnabled = true;
    /**
     * A resume ad needs both flags true; each return to the foreground sets both back to true.
     */
    public static boolean showAppOpenAd = true;
    public static boolean canShowResumeAd = true;

    // The app-open ad, shown when the app comes back to the foreground.
    public static AppOpenAdManager appOpenAdManager;
    /**
     * Count of started, not yet stopped activities; 0 means no screen of the app is visible.
     */
    private int startedActivities;
    /**
     * Set when the last visible activity stops and never cleared. It only keeps the very first
     * start after launch from showing the ad.
     */
    private boolean wentToBackground;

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
    public static ActivityRef postCallActivityRef;

    // Post-call foreground service state.
    public static boolean serviceStarted;
    public static boolean serviceRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so the prefs are ready for every screen.
        AppPrefs.prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        appOpenAdManager = new AppOpenAdManager();
        // Loading starts at launch so an ad can be ready by the first return.
        AppOpenAdManager.loadAd(appOpenAdManager, this);
        registerActivityLifecycleCallbacks(this);
    }

    // Back in the foreground, the activity in front shows the app-open ad (DispatchRunnable kind
    // 16), unless a flag was cleared before the user left; that return only sets it again.
    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: the test sees the count before this start, so 0 means the app just
        // became visible.
        if (startedActivities++ == 0 && wentToBackground) {
            if (showAppOpenAd && canShowResumeAd) {
                new DispatchRunnable(16, activity, appOpenAdManager).run();
            }
            // Reset whether or not an ad was shown, so clearing a flag suppresses only the next
            // return.
            showAppOpenAd = true;
            canShowResumeAd = true;
        }
    }

    // A screen rebuilt for a configuration change does not leave the app.
    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: 0 means this was the last visible activity. A configuration change still
        // lowers the count, but the recreated activity raises it again without a resume ad.
        if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
            wentToBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    // The application-wide component of the Hilt-style stand-ins.
    @Override
    public Object generatedComponent() {
        // Returns the one application-wide component object.
        return ApplicationComponent.INSTANCE;
    }
}
