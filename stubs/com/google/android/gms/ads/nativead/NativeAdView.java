// Stand-in for play-services-ads NativeAdView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }

    /**
     * Only stores the ad, while the real view also registers it for impression and click tracking.
     */
    public void setNativeAd(NativeAd nativeAd) { this.nativeAd = nativeAd; }
}
