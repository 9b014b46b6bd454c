// Stand-in for play-services-ads LoadAdError; noFill() is the only error the stand-in SDK reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public Object getResponseInfo() { return null; }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Reports a no-fill failure later on the main looper, as the real SDK answers asynchronously. */
    public static void postNoFill(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }
}
