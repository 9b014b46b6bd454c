/*
 * Receives the result of a load started for an InterstitialAdManager. It records the outcome in
 * that class's shared static slots, which FullScreenCallback empties again once a shown ad closes
 * or fails.
 */
package com.selvolor.reminder.clock

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Both outcomes clear the manager's loading flag; only success caches the ad and its load time. */
class InterstitialLoadCallback(private val manager: InterstitialAdManager) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialAdManager.interstitialAd = ad
        InterstitialAdManager.loadedTimeMillis = System.currentTimeMillis()
        manager.loading = false
        Log.e("mAds", "Interstitial : onAdLoaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failed load leaves any ad already cached untouched.
        manager.loading = false
        Log.e("mAds", "Interstitial : onAdFailedToLoad ${error.code} ${error.message}")
    }
}
