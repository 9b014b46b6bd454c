/*
 * Fetches one native ad with the id AdConfigProvider gives and parks it in MyApplication's static
 * fields. If a waiting screen is registered as adsManager, it also puts the ad on that screen at
 * once. MyApplication.isNativeAdLoading is the shared flag that keeps a second request from
 * starting while one is in flight. showNativeAd is the call that swaps an ad into a container,
 * both on that path and for other screens.
 */
package com.selvolor.reminder.clock

import com.selvolor.reminder.clock.databinding.ActivityLanguageBinding
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selvolor.reminder.clock.postcall.MyApplication

/**
 * Loads the language screen's big native ad into MyApplication's shared cache and shows it.
 * A failed load is handled by NativeAdListener.
 */
class NativeAdLoader(private val activity: Activity) {

    fun loadAd() {
        val adUnitId = AdConfigProvider.getAdId(activity)
        // An empty id means no request; so does a load already in flight.
        if (adUnitId.isEmpty() || MyApplication.isNativeAdLoading) return
        MyApplication.isNativeAdLoading = true
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                MyApplication.nativeAd = ad
                MyApplication.lastAdTime = System.currentTimeMillis()
                // Cleared here when an ad arrives, so a later loadAd can request again.
                MyApplication.isNativeAdLoading = false
                // A screen already waiting with its shimmer gets the ad at once.
                MyApplication.adsManager?.let { box ->
                    val binding = box.binding as ActivityLanguageBinding
                    box.loader.showNativeAd(binding.mFrmLargeNativeAdView, binding.mLargeLLNativeNativeViewAds,
                        binding.mLargeLLNativeNativeViewAds2, ad, false)
                }
            }
            .withAdListener(NativeAdListener())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun showNativeAd(container: FrameLayout, topDivider: View, bottomDivider: View, ad: NativeAd, isSmall: Boolean) {
        val adView = NativeAdView(activity)
        adView.setNativeAd(ad)
        // Old views go first, so the container holds exactly one ad view after this.
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        topDivider.visibility = View.VISIBLE
        bottomDivider.visibility = View.VISIBLE
    }
}
