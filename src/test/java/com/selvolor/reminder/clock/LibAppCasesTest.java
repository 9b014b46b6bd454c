/*
 * Robolectric tests for two app behaviours inside shared helper classes. The first is how window
 * insets are applied to screens. The second is how the app-open ad manager chooses where to show
 * an ad and what it does after the ad is dismissed. Each test builds real activities, feeds them
 * insets or runnables directly, and reads the resulting view or manager state.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's cases inside the merged library-like classes (the clock tick is in ClockJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class LibAppCasesTest {
    /**
     * Annotated both before and after, so every test starts and leaves with a freshly reset
     * database.
     */
    @Before
    @After
    public void freshDatabase() throws Exception {
        DataLayerTest.freshDatabase();
    }

    @Test
    public void windowInsetKindsPadTheRootOrPushTheHeaderDown() {
        // System bars of 3, 40, 5 and 60 px on the left, top, right and bottom; distinct values
        // make a swapped side show up in the assertions.
        WindowInsetsCompat bars = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(3, 40, 5, 60)).build();

        View root = Robolectric.buildActivity(AddReminderActivity.class).setup().get().findViewById(R.id.main);
        ViewCompat.dispatchApplyWindowInsets(root, bars);
        // The add-reminder root takes all four bar sizes as its padding.
        assertArrayEquals(new int[]{3, 40, 5, 60}, new int[]{root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom()});

        View header = Robolectric.buildActivity(BedtimeActivity.class).setup().get().getBinding().header;
        // Kept so the header's own padding can be shown to be untouched by the insets.
        int padTop = header.getPaddingTop();
        ViewCompat.dispatchApplyWindowInsets(header, bars);
        // The bedtime header takes only the 40 px top bar, and as a top margin rather than as
        // padding.
        assertEquals(40, ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin);
        assertEquals(padTop, header.getPaddingTop());
    }

    @Test
    public void appOpenAdShowsOverAScreenButNotThePostCallOneAndReloadsAfter() {
        Activity screen = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        AppOpenAdManager manager = new AppOpenAdManager();
        FakeAppOpenAd ad = new FakeAppOpenAd();
        // The ad is set as already loaded, so showing it needs no load first.
        manager.appOpenAd = ad;

        // With the post-call screen as the target, the runnable leaves the ad unshown and the
        // manager not showing.
        new DispatchRunnable(16, Robolectric.buildActivity(PostCallActivity.class).create().get(), manager).run();
        assertNull(ad.shownOn);
        assertFalse(manager.isShowing);

        new DispatchRunnable(16, screen, manager).run();
        // On an ordinary screen the ad is shown on that very activity and the manager marks itself
        // as showing.
        assertSame(screen, ad.shownOn);
        assertTrue(manager.isShowing);

        // Dismissed: the ad is dropped and the next one is requested (loading is on only in test mode).
        boolean saved = Checks.testMode;
        Checks.testMode = true;
        AdConfigProvider.liveAds = false;
        try {
            // Fires the callback the manager registered on the ad before showing it, as the ads
            // SDK does on dismissal.
            ad.callback.onAdDismissedFullScreenContent();
            assertNull(manager.appOpenAd);
            assertFalse(manager.isShowing);
            assertEquals(screen.getString(R.string.test_open_ads_id), manager.adUnitId);
            assertTrue(manager.isLoading);
            // The stand-in SDK has no fill: the loader is freed and no ad is kept.
            ShadowLooper.idleMainLooper();
            assertFalse(manager.isLoading);
            assertNull(manager.appOpenAd);
        } finally {
            // Restores the global test flag so later tests see its earlier value.
            Checks.testMode = saved;
        }
    }

    /** A loaded app-open ad (the stand-in SDK never fills): records where it is shown. */
    static final class FakeAppOpenAd extends AppOpenAd {
        /**
         * Captures whatever callback the manager registers, so the test can fire dismissal itself.
         */
        FullScreenContentCallback callback;
        Activity shownOn;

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
