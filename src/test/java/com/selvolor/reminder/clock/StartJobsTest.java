/*
 * Exercises the app's first-run path in Robolectric: the splash routes by stored preferences,
 * onboarding gates its continue button on the privacy tick, the permission screen steps through
 * privacy, runtime permissions and system settings, and the language screen stores a choice and
 * applies it as the application locale. Every test reads and writes the same "MyPrefs" store
 * through prefs, committing values before it builds the activity that must see them. Timed steps
 * advance the main looper by hand. Screens are judged by the intents they queue, which nextScreen
 * and getNextStartedActivity consume one at a time.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.OnboardingActivity;
import com.selvolor.reminder.clock.view.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Mode 0 is MODE_PRIVATE, and the store comes from the running test's application, so values a
     * test method writes are seen by the screens that same method builds.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);

    /**
     * Takes the next queued start intent from the activity's shadow and returns its target class
     * name, or null when the activity started nothing; because the intent is removed, a second
     * call sees the following start, not the same one.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByStoredState() {
        // Later launch before onboarding was finished: onboarding again, 200 ms after the splash.
        prefs.edit().putBoolean("is_first_launch", false).commit();
        // setup() takes the activity through create, start and resume, so the splash's delayed
        // routing is already posted when the clock is advanced.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Idling 150 ms starts nothing and a further 100 ms (250 ms in all) does, which pins the
        // splash delay between 150 and 250 ms.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertNull(nextScreen(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(OnboardingActivity.class.getName(), nextScreen(splash));
        // Onboarding done but no language chosen: the language screen, opened as from the start.
        prefs.edit().putInt("startup", 1).commit();
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The "from" extra tells the language screen how it was reached; "start" hides its back
        // button, as the last language case shows.
        assertEquals("start", next.getStringExtra("from"));
    }

    @Test
    public void onboardingPrivacyTickEnablesContinue() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Button cont = onboarding.findViewById(R.id.continue_btn);
        View box = onboarding.findViewById(R.id.check_privacy);
        // The continue button follows the checkbox: ticking enables it and unticking disables it
        // again.
        assertFalse(cont.isEnabled());
        box.performClick();
        assertTrue(cont.isEnabled());
        box.performClick();
        assertFalse(cont.isEnabled());
        // Tapping the privacy text also ticks the box, enabling continue from the unticked state.
        onboarding.findViewById(R.id.txt_privacy_policy1).performClick();
        assertTrue(cont.isEnabled());
        cont.performClick();
        // Continue leaves startup at 1, the value that makes the splash skip onboarding in the
        // test above.
        assertEquals(1, prefs.getInt("startup", 0));
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("from"));
    }

    @Test
    public void permissionScreenWalksItsStagesToTheNextScreen() {
        // The screen reads "from"; with "start" its last stage opens the language screen.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                new Intent().putExtra("from", "start")).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // Privacy stage: Accept waits for the tick, then stores privacydone and asks the first permission.
        assertEquals(View.VISIBLE, screen.binding.intro1.root.getVisibility());
        assertFalse(screen.binding.intro1.button.isEnabled());
        // The image acts as the privacy tick for the Accept button.
        screen.binding.intro1.image.performClick();
        assertTrue(screen.binding.intro1.button.isEnabled());
        screen.binding.intro1.button.performClick();
        // Runs work the click posted to the main looper, so privacydone and the first permission
        // request are in place before they are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("privacydone", false));
        // A denial keeps the permission stage, whose button asks the same permission again.
        String first = "android.permission.POST_NOTIFICATIONS";
        // Grant result -1 is PackageManager.PERMISSION_DENIED and 0, used below, is
        // PERMISSION_GRANTED; 100 is the request code the loop below checks for each runtime
        // permission.
        screen.onRequestPermissionsResult(100, new String[]{first}, new int[]{-1});
        assertEquals(View.VISIBLE, screen.binding.intro2.root.getVisibility());
        screen.binding.intro2.button.performClick();
        // The retry asks for the notification permission again, which is also what the loop's
        // first pass expects as the last request.
        assertEquals(first, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Runtime permissions one after another, each asked once the one before is granted.
        for (String p : new String[]{first,
                "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"}) {
            // Each pass checks that the screen's newest request is the expected permission before
            // granting it, which fixes the order as notification, phone state, answer calls.
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            assertEquals(p, asked.requestedPermissions[0]);
            assertEquals(100, asked.requestCode);
            // Granting in the shadow application as well as in the callback keeps the screen's own
            // permission checks in line with the reported result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
            screen.onRequestPermissionsResult(100, new String[]{p}, new int[]{0});
        }
        // Settings stage: its button opens the overlay setting; once allowed, the full-screen-intent
        // page, and on return from it the language screen.
        assertEquals(View.VISIBLE, screen.binding.intro3.root.getVisibility());
        // Reaching the settings stage hides the privacy stage.
        assertEquals(View.GONE, screen.binding.intro1.root.getVisibility());
        screen.binding.intro3.button.performClick();
        // The overlay setting is opened for a result, so it sits in the for-result queue, not the
        // plain start queue.
        Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Overlays are allowed before the result arrives, and the result code is RESULT_CANCELED,
        // yet the screen moves on; the stored overlay state, not the result code, drives this
        // step.
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(overlay, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult full = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, full.intent.getAction());
        // 2804 is the request code the full-screen-intent page is opened with; its result likewise
        // arrives as RESULT_CANCELED.
        assertEquals(2804, full.requestCode);
        shadow.receiveResult(full.intent, Activity.RESULT_CANCELED, null);
        screen.getFullScreenPermissionManager().pending = false; // ends the manager's polling thread
        Intent next = shadow.getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The settings stage also stores startup as 1, like onboarding's continue.
        assertEquals(1, prefs.getInt("startup", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageScreenFromSettingsSelectsStoresAndGoesBack() {
        // "de" is stored before the screen is built, so the adapter starts with it selected.
        prefs.edit().putString("selLanguage", "de").commit();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class,
                new Intent().putExtra("from", "settings")).setup().get();
        RecyclerView list = screen.findViewById(R.id.language_recycler_view);
        // The list holds 22 languages, with "en" at row 0, "de" at row 2 and "fr" at row 3.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(2, screen.getLanguageAdapter().getSelectedPosition());
        // Opened from settings, the back button shows; opened from start, below, it is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back_button).getVisibility());
        // measure(0, 0) passes UNSPECIFIED specs and layout gives the list a 1000 by 4000 box, so
        // rows up to 3 get view holders; without a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("fr", screen.getSelectedCode());
        assertEquals(3, screen.getLanguageAdapter().getSelectedPosition());
        // Done stores the code and applies it through AppCompatDelegate's application locales;
        // opened from settings, the screen then finishes without starting another one.
        screen.findViewById(R.id.done_button).performClick();
        assertEquals("fr", prefs.getString("selLanguage", ""));
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertNull(nextScreen(screen));
        assertTrue(screen.isFinishing());
        // A stored code that is not in the list selects the first row.
        prefs.edit().putString("selLanguage", "xx").commit();
        screen = Robolectric.buildActivity(LanguageActivity.class,
                new Intent().putExtra("from", "start")).setup().get();
        assertEquals(0, screen.getLanguageAdapter().getSelectedPosition());
        assertEquals("en", screen.getSelectedCode());
        assertEquals(View.GONE, screen.findViewById(R.id.back_button).getVisibility());
    }

    @Test
    public void everyScreenAppliesThemeAndKeepScreenOn() throws Exception {
        // Robolectric keeps AppCompat's static list of live screens across tests; a mode change would
        // recreate screens left over from earlier tests, so the list starts empty here.
        Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static field of AppCompatDelegate, so reaching it takes
        // reflection with setAccessible.
        live.setAccessible(true);
        ((Collection<?>) live.get(null)).clear();
        // Each pair maps a stored theme value to the default night mode the screen must set: 0
        // light, 1 dark, 2 follow system.
        int[][] themeToMode = {{0, AppCompatDelegate.MODE_NIGHT_NO}, {1, AppCompatDelegate.MODE_NIGHT_YES},
                {2, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
        ActivityController<OnboardingActivity> controller = null;
        for (int[] t : themeToMode) {
            // The default is reset before each screen, so the assertion sees the mode that screen
            // set and not one left by the previous pass.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            // keepScreenApp is true only for theme 1, so the flag check covers both the set and
            // the unset case.
            prefs.edit().putInt("theme", t[0]).putBoolean("keepScreenApp", t[0] == 1).commit();
            controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
            assertEquals("theme " + t[0], t[1], AppCompatDelegate.getDefaultNightMode());
            int flags = controller.get().getWindow().getAttributes().flags;
            assertEquals(t[0] == 1, (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
            // Screens for themes 0 and 1 are destroyed so they do not react to later mode changes;
            // the theme 2 screen is kept alive for the configuration check below.
            if (t[0] != 2) controller.destroy();
        }
        // Theme 2 then follows the system's night setting when it changes.
        Configuration night = new Configuration(controller.get().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES;
        controller.get().onConfigurationChanged(night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
