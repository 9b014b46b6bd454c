package com.selvolor.reminder.clock

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The listener of a banner retry (kind 0: home, with two dividers; kind 2: post-call, with the
 * activity and its card). A loaded ad replaces the shimmer; a second failure hides the banner
 * area, with no further retry.
 */
class BannerAdCallback(
    private val container: FrameLayout,
    private val adView: AdView,
    private val first: Any,
    private val second: View,
    private val kind: Int
) : AdListener() {

    override fun onAdLoaded() {
        // Clears the shimmer first so the container holds only the ad.
        container.removeAllViews()
        container.addView(adView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Logger.log("msg", "BannerTag $kind retry onAdFailedToLoad ${error.code} ${error.message}")
        container.removeAllViews()
        container.visibility = View.GONE
        // For kind 2, first is the activity, so the safe cast leaves it untouched.
        second.visibility = View.GONE
        (first as? View)?.visibility = View.GONE
    }
}
