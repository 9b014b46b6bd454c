/*
 * Receives the result of an app-open ad load and writes it into the shared AppOpenAdManager,
 * clearing its isLoading flag either way. On success it also stores the ad and stamps loadTime; on
 * failure it only logs the error message.
 */
package com.selvolor.reminder.clock;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final AppOpenAdManager adManager;

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError) {
      // A failed load leaves any previously stored appOpenAd in place.
      this.adManager.isLoading = false;
      String message = "Open Ad : onAdFailedToLoad : " + loadAdError.getMessage();
      Log.e("mAds", message);
      message = Intrinsics.stringPlus("AppOpen:::::onAdFailedToLoad", loadAdError.getMessage());
      System.out.println(message);
   }

   @Override
   public void onAdLoaded(AppOpenAd appOpenAd) {
      this.adManager.appOpenAd = appOpenAd;
      this.adManager.isLoading = false;
      // loadTime is wall-clock milliseconds since the epoch, taken when the load succeeds.
      this.adManager.loadTime = (new Date()).getTime();
      Log.e("mAds", "Open Ad : onAdLoaded");
      System.out.println("AppOpen:::::onAdLoaded");
   }

   public AppOpenLoadCallback(AppOpenAdManager adManager) {
      this.adManager = adManager;
   }
}
