/*
 * One test walks through a fresh install, Splash then onboarding then language then MainActivity,
 * and then a second start where Splash goes straight to MainActivity. The prefs written during the
 * first pass persist within the test, which is what makes the second start differ. A local
 * catalogue HTTP server runs on a free port, and its URL reaches the app through the
 * clock.catalogue.url system property. The server is stopped in a finally block.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import catalogue.CatalogueServer;

import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.OnboardingActivity;
import com.selvolor.reminder.clock.view.activities.Splash;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's "start the app", with the catalogue stand-in server on 127.0.0.1: the walk a person
 * sees on a fresh install, then on the next start. Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void freshInstallWalksToMainThenNextStartGoesStraightThere() throws Exception {
        // Port 0 lets the OS pick a free port, and getAddress().getPort() reads back the one it
        // chose for the URL.
        HttpServer catalogue = CatalogueServer.start(0);
        System.setProperty("clock.catalogue.url", "http://127.0.0.1:" + catalogue.getAddress().getPort()
                + "/api/dynamic-api-new/clock-app-music");
        try {
            walk();
        } finally {
            // The server stops with no delay, even when the walk fails, so its port is released.
            catalogue.stop(0);
        }
    }

    private static void walk() {
        // Robolectric builds the application class named in the manifest, which must be
        // MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);

        System.out.println("== fresh install ==");
        Intent next = startSplash();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        OnboardingActivity onboarding = (OnboardingActivity) show(OnboardingActivity.class, next);
        Button cont = onboarding.findViewById(R.id.continue_btn);
        // Ticking the privacy box enables Continue. Continue stores startup as 1 and records a
        // LanguageActivity intent with from=start.
        onboarding.findViewById(R.id.check_privacy).performClick();
        assertTrue(cont.isEnabled());
        System.out.println("   ticked the privacy box, pressed Continue");
        cont.performClick();
        assertEquals(1, prefs.getInt("startup", 0));
        next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("from"));

        LanguageActivity language = (LanguageActivity) show(LanguageActivity.class, next);
        System.out.println("   pressed Done with \"" + language.getSelectedCode() + "\" selected");
        // Done with the screen's preselected language stores "en" and records a MainActivity
        // intent.
        language.findViewById(R.id.done_button).performClick();
        assertEquals("en", prefs.getString("selLanguage", ""));
        next = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(MainActivity.class, next);

        System.out.println("== next start ==");
        // With startup already stored, the second Splash goes straight to MainActivity, and
        // is_first_launch is false afterwards.
        next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(MainActivity.class, next);
        assertFalse(prefs.getBoolean("is_first_launch", true));
    }

    private static Intent startSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("-> Splash");
        // One second of looper time is enough for Splash to move on. It must be finishing, and the
        // intent it recorded tells where it went.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The class name is printed after setup, so the output follows the order in which the screens
     * were reached.
     */
    private static Activity show(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("-> " + type.getSimpleName());
        return activity;
    }
}
