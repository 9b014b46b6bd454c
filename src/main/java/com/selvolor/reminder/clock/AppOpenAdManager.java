/*
 * Fetches an app-open ad into the manager's fields, picking the ad unit id from an override, a
 * live resource or a test resource. It skips the request while a load is already running or a
 * fresh ad is cached. loadAd sets isLoading before calling AppOpenAd.load and hands the manager to
 * AppOpenLoadCallback, which receives the load result.
 */
package com.selvolor.reminder.clock;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdManager {
    public String adUnitId;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTime;

    public static void loadAd(final AppOpenAdManager appOpenAdManager, final Context context) {
        appOpenAdManager.getClass();
        Checks.checkNotNullParameter(context, "context");
        // A second call made while the first request is in flight returns here, so a manager has
        // at most one load running.
        if (!appOpenAdManager.isLoading) {
            AppOpenAd appOpenAd = appOpenAdManager.appOpenAd;
            // Load only when no ad is cached or the cached one is older than 55 minutes
            if (appOpenAd == null || new Date().getTime() - appOpenAdManager.loadTime >= 3300000) {
                // Nothing is requested at all unless Checks.testMode is true.
                if (Checks.testMode) {
                    if (AdConfigProvider.useLiveAds()) {
                        // A non-empty override id wins over the live resource id.
                        if (Checks.appOpenIdOverride.length() == 0) {
                            String string = context.getString(R.string.app_open);
                            Checks.checkNotNull(string);
                            appOpenAdManager.adUnitId = string;
                        } else {
                            appOpenAdManager.adUnitId = Checks.appOpenIdOverride;
                        }
                    } else {
                        String string2 = context.getString(R.string.test_open_ads_id);
                        Checks.checkNotNull(string2);
                        appOpenAdManager.adUnitId = string2;
                    }
                    // An empty id from any source ends the call before isLoading is set, so a
                    // later call can still try again.
                    if (appOpenAdManager.adUnitId.length() == 0) {
                        return;
                    }
                    appOpenAdManager.isLoading = true;
                    AdRequest build = new AdRequest.Builder().build();
                    Checks.checkNotNullExpressionValue(build, "build(...)");
                    AppOpenAd.load(context, appOpenAdManager.adUnitId, build, new AppOpenLoadCallback(appOpenAdManager));
                }
            }
        }
    }
}
