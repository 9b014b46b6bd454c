/*
 * Loads a post-call native ad and stores it in MyApplication, and shows a shimmer placeholder in a
 * container while ads are enabled. init sets the unit ID and listener, but activity must be
 * assigned separately before either loading or showing.
 */
package com.selvolor.reminder.clock

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.selvolor.reminder.clock.postcall.MyApplication
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity

class PostCallNativeAdLoader {
    lateinit var config: ActionListener
    lateinit var adUnitId: String
    lateinit var activity: PostCallActivity

    /**
     * Returns this so calls can be chained. The activity is not set here and must be assigned
     * before use, or a lateinit access error is thrown.
     */
    fun init(adUnitId: String, config: ActionListener): PostCallNativeAdLoader {
        this.adUnitId = adUnitId
        this.config = config
        return this
    }

    /** Loads the post-call native ad into MyApplication; a failure marks it failed, so the banner is used. */
    fun loadPostCallAds() {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                MyApplication.secondNativeAd = ad
                // The load time is stored next to the ad, so other code can judge how old the ad
                // is.
                MyApplication.lastNativeAdTime = System.currentTimeMillis()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.log("msg", "NativeTag postcall onAdFailedToLoad ${error.code} ${error.message}")
                    // A failure marks the ad as both requested and failed.
                    MyApplication.isSecondNativeAdRequested = true
                    MyApplication.isAdFailed = true
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun showLoadingAd(container: FrameLayout) {
        // Both flags default to true when missing. If either is false, the container is left
        // unchanged.
        if (config.prefs.getBoolean("IS_ADS_ON", true) && config.prefs.getBoolean(
                "IS_NATIVE_ON",
                true
            )
        ) {
            val adLoadingView =
                LayoutInflater.from(activity).inflate(R.layout.ads_native_post_call_loading, null)
            val loadingLayout = adLoadingView as FrameLayout
            val shimmerView =
                loadingLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            shimmerView.startLayoutAnimation()
            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(adLoadingView)
        }
    }
}
