/*
 * Loads and shows a single interstitial ad, kept in companion fields so every instance shares it.
 * loadAd picks a live or test unit id. It requests an ad only when network checking is on and the
 * active network is validated. showAd shows the held ad if it is under 55 minutes old; otherwise
 * it reports false and starts a new load.
 */
package com.selvolor.reminder.clock

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.selvolor.reminder.clock.postcall.MyApplication

class InterstitialAdManager(val activity: Activity) {

    var loading = false
    var adUnitId = ""

    fun loadAd() {
        Log.w("mAds", "Interstitial :  loadAds  ")

        // Prevents overlapping requests: nothing is requested while a load is pending or an ad is
        // already held.
        if (loading || interstitialAd != null) return
        adUnitId = if (AdConfigProvider.useLiveAds()) {
            AdConfigProvider.interstitialId.ifEmpty {
                activity.getString(R.string.interstitial)
            }
        } else {
            activity.getString(R.string.test_interstitial_ads_id)
        }
        if (AdConfigProvider.isNetworkCheck) {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork

            val isNetworkConnected =
                cm.getNetworkCapabilities(activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

            // Without a validated network, or with an empty id, loading stays false and nothing is
            // requested.
            if (isNetworkConnected && adUnitId.isNotEmpty()) {
                loading = true
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    adUnitId,
                    adRequest,
                    InterstitialLoadCallback(this)
                )
            }
        }
    }

    fun showAd(activity: Activity, call: (Boolean) -> Unit) {
        Log.w("mAds", "Interstitial : showInterstitial ")

        // With network checking off, loadAd never requests an ad, so false is reported at once.
        if (!AdConfigProvider.isNetworkCheck) {
            call(false)
            return
        }
        if (interstitialAd != null) {
            // For an ad loaded 56 minutes ago, the age is 3360000 ms, which is not below 3300000.
            // The ad is discarded and reloaded.
            val adIsFresh =
                System.currentTimeMillis() - loadedTimeMillis < 3300000L


            if (interstitialAd != null && adIsFresh) {
                interstitialAd?.fullScreenContentCallback = FullScreenCallback(call)
                MyApplication.adsEnabled = false
                interstitialAd?.show(activity)
            } else {
                call(false)
                Log.e(
                    "",
                    "InterstitialTag ad is Expire "
                )
                interstitialAd = null
                loadAd()
            }
        } else {
            call(false)
            loadAd()
        }
    }

    companion object {

        @JvmStatic
        var instance: InterstitialAdManager? = null

        @JvmStatic
        fun getInstance(activity: Activity): InterstitialAdManager =
            instance ?: InterstitialAdManager(activity).also { instance = it }

        var interstitialAd: InterstitialAd? = null

        // Kept with the shared ad, so any instance judges that ad's age.
        var loadedTimeMillis = 0L
    }
}
