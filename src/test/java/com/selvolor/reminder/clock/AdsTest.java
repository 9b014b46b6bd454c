/*
 * Robolectric tests for the app's banner, native, interstitial and app-open ads and for the topics
 * request, driven through real activities. The ad settings live in static fields on AppConfig,
 * AdConfigProvider, InterstitialAdManager and MyApplication, so setUp and tearDown reset them and
 * the database around each test. network controls whether the active network counts as validated.
 * Ad loads end in no fill once the main looper runs, so tests check the loading state after create
 * and the hidden state after resume.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.adservices.topics.TopicsManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.selvolor.reminder.clock.databinding.ActivityLanguageBinding;
import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The stand-in SDK answers every ad load with "no fill" on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        DataLayerTest.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        // commit writes the preferences synchronously, so they are stored before any activity
        // reads them.
        app.getSharedPreferences("MyPrefs", 0).edit().putInt("startup", 1).putString("selLanguage", "en").commit();
        reset();
        network(true);
    }

    /** The ad state is app-wide (static): back to its defaults before and after each test. */
    @After
    public void tearDown() throws Exception {
        reset();
        DataLayerTest.freshDatabase();
    }

    private static void reset() {
        AppConfig.adsEnabled = true;
        AppConfig.bannerAdId = "";
        AdConfigProvider.liveAds = false;
        AdConfigProvider.isNetworkCheck = true;
        AdConfigProvider.interstitialId = "";
        InterstitialAdManager.setInstance(null);
        InterstitialAdManager.Companion.setInterstitialAd(null);
        MyApplication.adsEnabled = true;
        MyApplication.nativeAd = null;
        MyApplication.isNativeAdLoading = false;
        MyApplication.adsManager = null;
        MyApplication.showAppOpenAd = MyApplication.canShowResumeAd = true;
    }

    private void network(boolean validated) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Without the validated capability the active network counts as offline, which rule 0 of
        // the banner test relies on.
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static boolean hasShimmer(FrameLayout container) {
        // Exactly one visible child holding the shimmer view marks a banner request in flight.
        return container.getVisibility() == View.VISIBLE && container.getChildCount() == 1
                && container.getChildAt(0).findViewById(R.id.shimmer_view_container) != null;
    }

    private static void assertHidden(View container, View... dividers) {
        assertEquals(View.GONE, container.getVisibility());
        // Only a FrameLayout slot is checked for leftover children; other views just need to be
        // gone.
        if (container instanceof FrameLayout) assertEquals(0, ((FrameLayout) container).getChildCount());
        for (View d : dividers) assertEquals(View.GONE, d.getVisibility());
    }

    @Test
    public void bannerShimmerShowsUntilNoFillThenTheSlotHides() {
        ActivityController<AddReminderActivity> c = Robolectric.buildActivity(AddReminderActivity.class).create();
        AddReminderActivity a = c.get();
        // Right after create the request is pending, so the shimmer and top divider show. Resuming
        // lets the no-fill arrive, which hides the slot and both dividers.
        assertTrue(hasShimmer(a.getBinding().adContainer));
        assertEquals(View.VISIBLE, a.getBinding().adDivider.getVisibility());
        c.start().postCreate(null).resume().visible();
        assertHidden(a.getBinding().adContainer, a.getBinding().adDivider, a.getBinding().adDivider1);
        assertFalse(a.isFinishing());

        // No request (no shimmer) offline, with ads off, or live with no unit id set remotely (none is bundled).
        for (int rule = 0; rule < 3; rule++) {
            // Each rule changes one setting from the defaults: rule 0 leaves the network
            // unvalidated, rule 1 disables ads, and rule 2 turns on live ads with the empty
            // bannerAdId from reset. Only create is run, because a request would already show the
            // shimmer by then.
            network(rule != 0);
            AppConfig.adsEnabled = rule != 1;
            AdConfigProvider.liveAds = rule == 2;
            AddReminderActivity b = Robolectric.buildActivity(AddReminderActivity.class).create().get();
            assertHidden(b.getBinding().adContainer, b.getBinding().adDivider, b.getBinding().adDivider1);
        }
        // Live with a remote unit id: the request goes out.
        AppConfig.bannerAdId = "ca-app-pub-0/1";
        assertTrue(hasShimmer(Robolectric.buildActivity(AddReminderActivity.class).create().get().getBinding().adContainer));
    }

    @Test
    public void homeAndPostCallBannersRetryOnceThenHide() {
        ShadowLog.clear();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity m = c.get();
        assertTrue(hasShimmer(m.getBinding().adContainer));
        c.start().postCreate(null).resume().visible();
        assertHidden(m.getBinding().adContainer, m.getBinding().adDivider, m.getBinding().adDivider1);
        int shimmers = 0;
        // Two Shimmer Added logs mean the first no-fill was retried once before the slot hid.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mAds")) if (item.msg.equals("Banner : Shimmer Added")) shimmers++;
        assertEquals(2, shimmers);
        // The ad failures must not move the pager off its first page.
        assertEquals(0, m.getBinding().pager.getCurrentItem());

        ActivityController<PostCallActivity> pc = Robolectric.buildActivity(PostCallActivity.class).create();
        PostCallActivity p = pc.get();
        // The post-call screen uses a native frame, and after the failure both it and its card are
        // gone.
        assertTrue(hasShimmer(p.findViewById(R.id.frameNative)));
        pc.start().postCreate(null).resume().visible();
        assertHidden(p.findViewById(R.id.frameNative), p.findViewById(R.id.cardViewNative));
    }

    @Test
    public void alarmSaveGoesOnPastTheInterstitial() {
        AlarmDao dao = AlarmDatabase.getDatabase(app).alarmDao();
        int before = dao.getAllAlarms().size();

        // No ad cached: the save runs at once, and a load is started for next time; its failure frees the loader.
        EditAlarmActivity e = Robolectric.buildActivity(EditAlarmActivity.class, new Intent().putExtra("new", true)).setup().get();
        e.getBinding().save.performClick();
        assertEquals(before + 1, dao.getAllAlarms().size());
        InterstitialAdManager manager = InterstitialAdManager.getInstance(e);
        // Under the reset defaults, with liveAds false, the manager uses the test interstitial id
        // from resources.
        assertEquals(app.getString(R.string.test_interstitial_ads_id), manager.getAdUnitId());
        assertTrue(manager.getLoading());
        // Idling the main looper delivers the no-fill, which clears loading and leaves no cached
        // ad.
        ShadowLooper.idleMainLooper();
        assertFalse(manager.getLoading());
        assertNull(InterstitialAdManager.Companion.getInterstitialAd());

        // A fresh ad, loaded through another manager, is shown first; the save waits for its dismissal.
        FakeInterstitial ad = new FakeInterstitial();
        // The loaded ad lands in the Companion slot shared by all managers, which is why a
        // separate manager can supply it.
        new InterstitialLoadCallback(new InterstitialAdManager(e)).onAdLoaded(ad);
        e = Robolectric.buildActivity(EditAlarmActivity.class, new Intent().putExtra("new", true)).setup().get();
        e.getBinding().save.performClick();
        assertSame(e, ad.shownOn);
        // After the show call MyApplication.adsEnabled is false, and the alarm count stays
        // unchanged until the dismissal callback fires.
        assertFalse(MyApplication.adsEnabled);
        assertEquals(before + 1, dao.getAllAlarms().size());
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(before + 2, dao.getAllAlarms().size());
        // Dismissal saves the alarm and empties the slot, so the same ad is not shown twice.
        assertNull(InterstitialAdManager.Companion.getInterstitialAd());

        // An ad older than 55 minutes is dropped and the save goes on without it.
        ad = new FakeInterstitial();
        InterstitialAdManager.Companion.setInterstitialAd(ad);
        // 56 minutes is past the 55-minute limit, so the ad is discarded without show being
        // called.
        InterstitialAdManager.Companion.setLoadedTimeMillis(System.currentTimeMillis() - 56 * 60_000L);
        e = Robolectric.buildActivity(EditAlarmActivity.class, new Intent().putExtra("new", true)).setup().get();
        e.getBinding().save.performClick();
        assertNull(ad.shownOn);
        assertEquals(before + 3, dao.getAllAlarms().size());
        assertNull(InterstitialAdManager.Companion.getInterstitialAd());
    }

    // Back from another app, the screen in front shows the app's app-open ad; a return after a
    // cleared flag shows none and sets the flag again.
    @Test
    public void returnToTheAppShowsTheAppOpenAdUnlessAFlagWasCleared() {
        LibAppCasesTest.FakeAppOpenAd ad = new LibAppCasesTest.FakeAppOpenAd();
        // The cached app-open ad is set straight on the application's manager.
        MyApplication.appOpenAdManager.appOpenAd = ad;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup runs create through resume, and this first start shows nothing; only a stop and
        // restart cycle counts as a return.
        assertNull(ad.shownOn);
        main.pause().stop().restart().resume();
        assertSame(main.get(), ad.shownOn);

        ad.shownOn = null;
        MyApplication.canShowResumeAd = false;
        main.pause().stop().restart().resume();
        assertNull(ad.shownOn);
        // The cleared flag suppresses one return and is set back to true, so the next return shows
        // the ad again.
        assertTrue(MyApplication.canShowResumeAd);
        main.pause().stop().restart().resume();
        assertSame(main.get(), ad.shownOn);
    }

    @Test
    public void languageNativeAdFailureHidesTheSlotAndDoneGoesOn() {
        ActivityController<LanguageActivity> c = Robolectric.buildActivity(LanguageActivity.class, new Intent().putExtra("from", "start")).create();
        LanguageActivity a = c.get();
        ActivityLanguageBinding b = a.binding;
        // Opened with from=start, create starts a native ad load whose manager binds to this
        // screen's binding.
        assertTrue(MyApplication.isNativeAdLoading);
        assertTrue(hasShimmer(b.mFrmLargeNativeAdView));
        assertSame(b, MyApplication.adsManager.binding);
        c.start().postCreate(null).resume().visible();
        assertFalse(MyApplication.isNativeAdLoading);
        assertNull(MyApplication.nativeAd);
        assertEquals(View.GONE, b.mFrmLargeNativeAdView.getVisibility());
        assertEquals(View.GONE, b.mLargeLLNativeNativeViewAds.getVisibility());
        assertEquals(View.GONE, b.mLargeLLNativeNativeViewAds2.getVisibility());

        // Done still starts MainActivity and finishes this screen even though the ad failed.
        b.doneButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void topicsRequestCarriesTheCallersObservationFlag() {
        // An empty anonymous subclass is enough to call buildRequest, and the flag passed in comes
        // back on the built request.
        TopicsClient client = new TopicsClient(app.getSystemService(TopicsManager.class)) {};
        assertFalse(client.buildRequest(new TopicsRequest(false)).shouldRecordObservation());
        assertTrue(client.buildRequest(new TopicsRequest(true)).shouldRecordObservation());
    }

    /** A loaded interstitial (the stand-in SDK never fills): records where it is shown. */
    static final class FakeInterstitial extends InterstitialAd {
        /**
         * Set by the code under test. The test calls onAdDismissedFullScreenContent on it to act
         * out the user closing the ad.
         */
        FullScreenContentCallback callback;
        /**
         * Null until show is called; the tests compare it with the expected activity.
         */
        Activity shownOn;

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }
}
