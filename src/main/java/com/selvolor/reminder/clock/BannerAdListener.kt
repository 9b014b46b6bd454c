/*
 * Reacts to the outcome of a banner ad load for one of two screens, chosen by which secondary
 * constructor built it: kind 1 for the post-call screen and kind 0 for the main screen. When a
 * load fails, it clears the container and picks a replacement unit ID, live or test. If ads are
 * allowed, it starts a fresh AdView request whose outcome is handled by BannerAdCallback; if not,
 * it hides the container and dividers. When a load succeeds, it swaps the loaded AdView into the
 * container, and a click clears MyApplication.canShowResumeAd. Post-call failures, loads and
 * impressions are also sent to AnalyticsLogger.
 */
package com.selvolor.reminder.clock

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.divider.MaterialDivider
import com.selvolor.reminder.clock.postcall.MyApplication
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity
import com.selvolor.reminder.clock.view.activities.MainActivity

/**
 * hostActivity and bottomDivider are typed Any because their real types depend on bannerKind. For
 * kind 1 they hold a PostCallActivity and a BannerAdConfig; for kind 0 they hold a MainActivity
 * and a MaterialDivider. The casts in the callbacks rely on this pairing and throw
 * ClassCastException if it is broken.
 */
class BannerAdListener private constructor(
    private val bannerKind: Int,
    private val container: FrameLayout,
    private val adView: AdView,
    private val hostActivity: Any,
    private val topDivider: View,
    private val bottomDivider: Any
) : AdListener() {

    /**
     * Sets kind 1, stores the banner view as the top divider, and puts config in the bottomDivider
     * slot, where onAdFailedToLoad casts it back to BannerAdConfig.
     */
    constructor(container: FrameLayout, adView: AdView, activity: PostCallActivity, banner: View, config: BannerAdConfig) : this(1, container, adView, activity, banner, config)
    /**
     * Sets kind 0 and keeps both dividers, which the main-screen branch hides or shows together.
     */
    constructor(container: FrameLayout, adView: AdView, helper: BannerAdHelper, activity: MainActivity, topDivider: MaterialDivider, bottomDivider: MaterialDivider) : this(0, container, adView, activity, topDivider, bottomDivider)

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (bannerKind) {
            1 -> {
                Logger.log("msg", "BannerTag 1 onAdFailedToLoad ${error.code} ${error.message}  ")
                // Clearing first takes the failed AdView out of the layout before any retry
                // decision is made.
                container.removeAllViews()
                container.visibility = View.GONE
                topDivider.visibility = View.GONE

                // Only internal and network errors set MyApplication.isAdRequested; other codes,
                // such as no fill, leave the flag unchanged.
                if (error.code == AdRequest.ERROR_CODE_INTERNAL_ERROR || error.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    MyApplication.isAdRequested = true
                }

                // The event label comes from AdErrorCodes.label with the code and the "BannerAd_"
                // prefix, so each failure code is logged under its own label.
                AnalyticsLogger.logEvent(hostActivity as PostCallActivity,
                    "BannerAd_Failed",
                    "FailedBannerAd",
                    AdErrorCodes.label(error.code, "BannerAd_"))

                // This cast is valid only for listeners built by the post-call constructor.
                val bannerConfig = bottomDivider as BannerAdConfig
                val bannerPrefs = hostActivity.getSharedPreferences("Browser_ads", Context.MODE_PRIVATE)
                bannerPrefs.edit()
                Log.e("TAG", "getBannerPostCallAdId2: ${AppConfig.bannerPostCallAdId}")

                // Live ads use AppConfig.bannerPostCallAdId and fall back to the resource ID when AppConfig.bannerPostCallAdId is empty. Otherwise
                // the test ID is used.
                bannerConfig.adUnitId = if (AdConfigProvider.useLiveAds()) {
                    if (AppConfig.bannerPostCallAdId.isEmpty()) hostActivity.getString(R.string.postcall_banner_fail)
                    else AppConfig.bannerPostCallAdId
                } else {
                    hostActivity.getString(R.string.test_banner_ads_id)
                }

                // A missing IS_ADS_ON key counts as on, because the default is true.
                if (bannerPrefs.getBoolean("IS_ADS_ON", true)) {
                    Logger.log("msg", "BannerTag isAdsOn ")
                    container.visibility = View.VISIBLE
                    topDivider.visibility = View.VISIBLE

                    // An empty unit ID here means neither the remote value nor the resource gave
                    // one, so the banner is hidden instead of requested.
                    if (bannerConfig.adUnitId.isNotEmpty()) {
                        val adSize = BannerAdHelper.createBannerSize(hostActivity)
                        Logger.log("msg", "BannerTag 1 loading ")
                        // The new AdView is not added to the container here. The container and the
                        // top divider are only made visible, and the callback receives the view to
                        // place.
                        val bannerAdView = AdView(hostActivity)
                        bannerAdView.setAdUnitId(bannerConfig.adUnitId)
                        val request = AdRequest.Builder().build()
                        bannerAdView.setAdSize(adSize)
                        bannerAdView.loadAd(request)
                        container.visibility = View.VISIBLE
                        topDivider.visibility = View.VISIBLE
                        // The listener is attached after loadAd, and kind 2 selects
                        // BannerAdCallback's post-call handling.
                        bannerAdView.setAdListener(BannerAdCallback(container, bannerAdView, hostActivity, topDivider, 2))
                    } else {
                        container.removeAllViews()
                        container.visibility = View.GONE
                        topDivider.visibility = View.GONE
                    }
                } else {
                    Logger.log("msg", "BannerTag is not show ")
                    container.removeAllViews()
                    container.visibility = View.GONE
                    topDivider.visibility = View.GONE
                }
            }

            else -> {
                Log.e("mAds", "Banner : AdFailedToLoad : ${error.code} ${error.message} ")
                container.removeAllViews()
                // The failed AdView is put back in the container. If a retry follows, the shimmer
                // placeholder is added next to it.
                container.addView(adView)
                val mainActivity = hostActivity as MainActivity

                // This uses the same live or test rule as the post-call branch, with
                // AppConfig.bannerAdId and the home fallback resource.
                val homeAdUnitId = if (AdConfigProvider.useLiveAds()) {
                    if (AppConfig.bannerAdId.isEmpty()) mainActivity.getString(R.string.home_banner_fail)
                    else AppConfig.bannerAdId
                } else {
                    mainActivity.getString(R.string.test_banner_ads_id)
                }

                val top = topDivider as MaterialDivider
                val bottom = bottomDivider as MaterialDivider
                // A retry needs a non-empty unit ID, AppConfig.adsEnabled set, and a validated active network. If
                // any one is missing, the code falls through and hides the banner and both
                // dividers.
                if (homeAdUnitId.isNotEmpty() && AppConfig.adsEnabled) {
                    val manager = mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // With no active network, the capabilities can be null, and the elvis operator
                    // below then treats the network as not validated.
                    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    // Retry only while the active network is validated
                    if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false) {
                        container.visibility = View.VISIBLE
                        top.visibility = View.VISIBLE
                        bottom.visibility = View.VISIBLE
                        // The shimmer layout is a placeholder shown while the new request runs. It
                        // is inflated with no parent and added to the container below.
                        val loadingView = LayoutInflater.from(mainActivity).inflate(R.layout.ads_banner_loading, null) as FrameLayout
                        loadingView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startLayoutAnimation()
                        container.visibility = View.VISIBLE
                        top.visibility = View.VISIBLE
                        bottom.visibility = View.VISIBLE
                        container.addView(loadingView)
                        Log.e("mAds", "Banner : Shimmer Added")
                        val adSize = BannerAdHelper.createBannerSize(mainActivity)
                        val bannerAdView = AdView(mainActivity)
                        bannerAdView.setAdUnitId(homeAdUnitId)
                        val request = AdRequest.Builder().build()
                        bannerAdView.setAdSize(adSize)
                        bannerAdView.loadAd(request)
                        // The retry listener gets both dividers so it can show or hide all three
                        // views.
                        bannerAdView.setAdListener(BannerAdCallback(container, bannerAdView, top, bottom, 0))
                        // This path returns early, so it calls super itself; the super call at the
                        // end of the method then runs once per failure on every path.
                        super.onAdFailedToLoad(error)
                        return
                    }
                }
                // Reached when the unit ID is empty, ads are disabled, or the network is not
                // validated.
                Log.e("mAds", "Banner : Config not available ")
                container.removeAllViews()
                container.visibility = View.GONE
                top.visibility = View.GONE
                bottom.visibility = View.GONE
            }
        }
        super.onAdFailedToLoad(error)
    }

    override fun onAdLoaded() {
        when (bannerKind) {
            1 -> {
                Logger.log("msg", "BannerTag 1 onAdLoaded ")
                // Removing all views drops any shimmer placeholder or earlier banner before the
                // loaded AdView is attached.
                container.removeAllViews()
                container.addView(adView)
                AnalyticsLogger.logEvent(hostActivity as PostCallActivity,
                    "Banner_Loaded",
                    "LoadedBannerAd",
                    "BannerAD")
            }

            else -> {
                Log.e("mAds", "Banner : AdLoaded")
                container.removeAllViews()
                container.addView(adView)
            }
        }
    }

    /**
     * Only the post-call banner logs impressions; kind 0 just defers to the base class.
     */
    override fun onAdImpression() {
        when (bannerKind) {
            1 -> {
                super.onAdImpression()
                AnalyticsLogger.logEvent(hostActivity as PostCallActivity,
                    "BannerAd_Impression",
                    "ImpressionBannerAd",
                    "BannerAd_Impression")
            }

            else -> { super.onAdImpression() }
        }
    }

    override fun onAdOpened() {
        when (bannerKind) {
            // The post-call banner ignores open events, and kind 0 passes them to the base class.
            1 -> { }

            else -> { super.onAdOpened() }
        }
    }

    override fun onAdClosed() {
        when (bannerKind) {
            1 -> { }

            else -> { super.onAdClosed() }
        }
    }

    override fun onAdClicked() {
        when (bannerKind) {
            1 -> {
                // Both kinds clear canShowResumeAd on a click, so the flag is set whichever screen
                // the banner is on.
                MyApplication.canShowResumeAd = false
                super.onAdClicked()
            }

            else -> {
                Log.e("mAds", "Banner : AdClicked")
                MyApplication.canShowResumeAd = false
                super.onAdClicked()
            }
        }
    }
}
