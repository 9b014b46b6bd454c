// Stand-in for play-services-ads AdView: a load reports no fill to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /** The listener is read when the answer arrives, so one set right after loadAd still hears it. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    /**
     * Does nothing here, while the SDK frees the banner's resources.
     */
    public void destroy() {}
}
