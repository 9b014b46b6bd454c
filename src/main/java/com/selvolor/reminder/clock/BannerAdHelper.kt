package com.selvolor.reminder.clock

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Loads an anchored adaptive banner ad into a container, showing a shimmer
 * placeholder while the ad is loading.
 */
@Suppress("DEPRECATION")
object BannerAdHelper {

    @JvmStatic
    fun createBannerSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        // Adaptive banner width is in dp, so the pixel width is divided by density; for example,
        // 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Load a banner ad into the provided views.
     *
     * @param context        The activity context (must be an [Activity])
     * @param mAdView        The container FrameLayout that holds the banner AdView
     * @param mAdViewLayout  A view shown or hidden together with the banner
     * @param addLayout      The visibility-controlled ad-label layout (shown/hidden)
     * @param bannerId       The ad unit ID string (if empty, hides and returns)
     */
    @JvmStatic
    fun loadBanner(
        context: Activity,
        mAdView: FrameLayout,
        mAdViewLayout: View,
        addLayout: View,
        bannerId: String
    ) {
        // Load only when an ad unit is set, the ads config is available and the network is validated
        if (bannerId.isEmpty() || !AppConfig.adsEnabled || !isConnected(context)) {
            Log.e("mAds", "Banner : Config not available ")
            // Anything already in the container is removed before hiding, so a reused container
            // starts empty.
            mAdView.removeAllViews()
            mAdView.visibility = View.GONE
            mAdViewLayout.visibility = View.GONE
            addLayout.visibility = View.GONE
            return
        }

        mAdView.visibility = View.VISIBLE
        mAdViewLayout.visibility = View.VISIBLE
        addLayout.visibility = View.VISIBLE

        // Shimmer placeholder shown until the banner replaces the container's content
        val shimmerContainer = LayoutInflater.from(context).inflate(R.layout.ads_banner_loading, null) as FrameLayout
        val container = shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        container.startLayoutAnimation()
        mAdView.visibility = View.VISIBLE
        mAdViewLayout.visibility = View.VISIBLE
        addLayout.visibility = View.VISIBLE
        // The placeholder stays until either listener callback clears the container.
        mAdView.addView(shimmerContainer)
        Log.e("mAds", "Banner : Shimmer Added")

        // The size is taken from the activity's current screen width on each load.
        val adSize = createBannerSize(context)

        val adView = AdView(context)
        adView.adUnitId = bannerId
        val adRequest = AdRequest.Builder().build()
        adView.adSize = adSize
        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.e("mAds", "Banner : Ad Loaded")
                mAdView.visibility = View.VISIBLE
                mAdViewLayout.visibility = View.VISIBLE
                addLayout.visibility = View.VISIBLE
                // Clearing the container removes the shimmer placeholder so only the loaded banner
                // remains.
                mAdView.removeAllViews()
                // A view can have only one parent, and addView throws if the AdView is still
                // attached elsewhere, so it is detached first.
                if (adView.parent != null) {
                    (adView.parent as ViewGroup?)?.removeView(adView)
                }
                mAdView.addView(adView)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e("mAds", "Banner : onAdFailedToLoad: " + loadAdError.responseInfo + ", " + loadAdError.message + ", " + loadAdError.code)
                // On failure the placeholder is removed and all three views are hidden, so no
                // empty ad slot stays on screen.
                mAdView.removeAllViews()
                mAdView.visibility = View.GONE
                mAdViewLayout.visibility = View.GONE
                addLayout.visibility = View.GONE
            }
        }
    }

    private fun isConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only a validated network counts as connected. With no active network the capabilities
        // are null, which also counts as offline.
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
