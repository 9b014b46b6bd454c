/*
 * Ad callbacks that update shared static ad state in MyApplication: a click turns ads off, a
 * failed load resets the loading flag, the last ad time and the cached native ad and then hides
 * the language screen's ad views, and an impression drops the cached ad.
 */
package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.databinding.ActivityLanguageBinding;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selvolor.reminder.clock.postcall.MyApplication;

public final class NativeAdListener extends AdListener {


    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        MyApplication.adsEnabled = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Checks.checkNotNull(adError, "adError");

        String message = "NativeTag Language onAdFailedToLoad code--> " + adError.getCode() + " message--> " + adError.getMessage() + " ";
        Checks.checkNotNull(message, "message");
        Log.e("mAds", message);

        MyApplication.isNativeAdLoading = false;
        MyApplication.lastAdTime = 0L;
        MyApplication.nativeAd = null;
        AdHolderBox adHolderBox = MyApplication.adsManager;
        // The container and both dividers are hidden only when an ads manager exists.
        if (adHolderBox != null) {
            // The manager's binding must be an ActivityLanguageBinding; any other type makes this
            // cast throw ClassCastException.
            ActivityLanguageBinding activityBinding = (ActivityLanguageBinding) adHolderBox.binding;
            activityBinding.mFrmLargeNativeAdView.setVisibility(View.GONE);
            activityBinding.mLargeLLNativeNativeViewAds.setVisibility(View.GONE);
            activityBinding.mLargeLLNativeNativeViewAds2.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // Once the ad has been shown, the cached ad is cleared, just as it is on a failed load.
        MyApplication.nativeAd = null;
        Log.e("mAds", "NativeTag Language onAdImpression ");
    }
}
