package com.selvolor.reminder.clock

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Which ad units the app asks for: the live ids (remote value, else the bundled resource) when
 * live ads are on, the public test ids otherwise.
 */
object AdConfigProvider {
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

    /** The language screen's native ad unit. */
    @JvmStatic
    fun getAdId(context: Context): String =
        if (useLiveAds()) nativeAdId else context.getString(R.string.test_native_ads_id)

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
