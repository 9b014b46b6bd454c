package com.selvolor.reminder.clock

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

/**
 * Which ad units the app asks for: the live ids (remote value, else the bundled resource) when
 * live ads are on, the public test ids otherwise.
 */
object AdConfigProvider {
    /**
     * This starts false, so every ad unit below resolves to its test id until something sets it.
     */
    @JvmField
    var liveAds = false

    /** Ad requests go out only while this is set and the network is validated. */
    @JvmField
    var isNetworkCheck = true

    @JvmField
    var interstitialId = ""

    @JvmField
    var nativeAdId = ""

    @JvmStatic
    fun useLiveAds(): Boolean = liveAds

    /** A call's length from its start and end times in ms, as m:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatDuration(start: Long, end: Long): String {
        // Integer division drops the fraction. With start 0 and end 3,725,999 this gives 3725 s,
        // shown as 1:02:05. An end of 59,999 gives 0:59. Locale.US keeps the digits ASCII.
        val seconds = (end - start) / 1000
        return if (seconds >= 3600) String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        else String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** The language screen's native ad unit. */
    @JvmStatic
    fun getAdId(context: Context): String =
        if (useLiveAds()) nativeAdId else context.getString(R.string.test_native_ads_id)

    /**
     * The live banner id comes from AppConfig.bannerAdId and falls back to the bundled home_banner
     * string when it is empty.
     */
    @JvmStatic
    fun getBannerAdUnitId(context: Context): String =
        if (useLiveAds()) AppConfig.bannerAdId.ifEmpty { context.getString(R.string.home_banner) }
        else context.getString(R.string.test_banner_ads_id)

    /**
     * Hilt's DefaultViewModelFactories.getFragmentFactory: with no Hilt view models in this build,
     * the fragment's own factory is used as it is.
     */
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = delegate
}
