package com.selvolor.reminder.clock

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Runs the action behind a shown interstitial once the ad is gone: true after it was dismissed,
 * false if it failed to show. The used ad is dropped either way.
 */
class FullScreenCallback(private val call: (Boolean) -> Unit) : FullScreenContentCallback() {
    /**
     * The ad is dropped before call runs, so call already sees no cached ad; an interstitial is
     * shown only once.
     */
    override fun onAdDismissedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null
        call(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        InterstitialAdManager.interstitialAd = null
        call(false)
    }
}
