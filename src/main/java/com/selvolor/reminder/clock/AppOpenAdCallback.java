/*
 * Handles full-screen app-open ad events. When the ad is dismissed or fails to show, it clears the
 * manager's cached ad and showing flag, then asks the manager to load a new ad with the stored
 * activity.
 */
package com.selvolor.reminder.clock;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdCallback extends FullScreenContentCallback {
	public final Activity activity;
	public final AppOpenAdManager appOpenManager;

	public AppOpenAdCallback(AppOpenAdManager appOpenManager, OnShowAdCompleteListener onShowAdCompleteListener, Activity activity) {
		this.appOpenManager = appOpenManager;
		this.activity = activity;
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		AppOpenAdManager manager = this.appOpenManager;

		// Both fields are reset before loadAd runs, so the load starts with no ad held and the
		// showing flag off.
		manager.appOpenAd = null;
		manager.isShowing = false;
		Log.e("mAds", "onAdDismissedFullScreenContent.");
        System.out.println("AppOpen:::::" + "onAdDismissedFullScreenContent");
		AppOpenAdManager.loadAd(manager, activity);
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		AppOpenAdManager manager = this.appOpenManager;
		// A failed show gets the same reset and reload as a dismissal, so the showing flag is not
		// left true.
		manager.appOpenAd = null;
		manager.isShowing = false;
		String message = ": " + adError.getMessage();
		Log.e("mAds", message);
		System.out.println("AppOpen:::::" + "onAdFailedToShowFullScreenContent");
		AppOpenAdManager.loadAd(manager, this.activity);
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		Log.e("mAds", "onAdShowedFullScreenContent.");
	}
}
