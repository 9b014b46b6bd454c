package com.selvolor.reminder.clock

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity

class NativeAdLoader2 {
    lateinit var config: ActionListener
    lateinit var adUnitId: String
    lateinit var activity: PostCallActivity

    fun showLoadingAd(container: FrameLayout) {
        // Both flags default to true when unset. The placeholder appears only if ads and native
        // ads are both enabled. Otherwise the container is left untouched.
        if ((config.prefs as SharedPreferences).getBoolean("IS_ADS_ON", true) && (config.prefs as SharedPreferences).getBoolean(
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
            // Old children are cleared so that only the loading placeholder shows.
            container.removeAllViews()
            container.addView(adLoadingView)
        }
    }
}
