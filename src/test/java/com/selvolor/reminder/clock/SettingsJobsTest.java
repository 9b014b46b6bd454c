/*
 * Robolectric tests of the settings screen: six switches stored in MyPrefs and restored after a
 * recreate, the timer sound chosen through AlarmSoundActivity and returned as an activity result,
 * the rate dialog, the share, privacy and language rows, the consent row, and the back button
 * returning to MainActivity. AppCompat keeps static state between tests, so resetStatics restores
 * the ads flag, empties AppCompat's list of live activities and sets night mode back after every
 * test. The first test also empties that list before it starts.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * JUnit makes a new instance for each test, so these fields refer to that test's application
     * and prefs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);

    @After
    public void resetStatics() throws Exception {
        // Statics survive between tests here, so the flag and the night mode go back to fixed
        // values and the next test starts in the same state, whatever this one changed.
        MyApplication.adsEnabled = true;
        forgetEarlierActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * Robolectric keeps library statics between tests: AppCompat's list of live activities still holds
     * those earlier tests left running, each reading its own (old) prefs, and a night-mode change would
     * make them and this test's activity recreate each other without end.
     */
    private static void forgetEarlierActivities() throws Exception {
        // The private static field is reached by reflection. If it is not found, getDeclaredField
        // throws and the test fails instead of looping.
        Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        live.setAccessible(true);
        ((Collection<?>) live.get(null)).clear();
    }

    /**
     * Idling the main looper after setup lets posted work finish before the caller makes its
     * assertions.
     */
    private static SettingsActivity open(Intent intent) {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    /**
     * The order here must match the defaults array in
     * sixSwitchesAreStoredAppliedAndStillSetAfterRecreate, which checks by index.
     */
    private static SwitchCompat[] switches(SettingsActivity s) {
        OptionsBinding b = s.getBinding();
        return new SwitchCompat[]{b.settingsTheme, b.switchKeepScreenApp, b.switchStartWeekOnSunday,
                b.switchAlarmVolumeGradually, b.vibrateTimer, b.switchPostCallScreen};
    }

    @Test
    public void sixSwitchesAreStoredAppliedAndStillSetAfterRecreate() throws Exception {
        // The list is emptied before the theme switch changes night mode, so only this test's
        // activity reacts to it.
        forgetEarlierActivities();
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The expected initial states, in switches order: theme on, keep screen off, week on
        // Sunday on, gradual volume off, timer vibration off, post-call on. Each switch is clicked
        // once to flip it.
        boolean[] defaults = {true, false, true, false, false, true};
        SwitchCompat[] sw = switches(c.get());
        for (int i = 0; i < sw.length; i++) {
            assertEquals("switch " + i, defaults[i], sw[i].isChecked());
            sw[i].performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After flipping, theme is 0 and night mode is NO, each boolean pref holds the flipped
        // value, and FlowExceptionHandler reports post-call as off.
        assertEquals(0, prefs.getInt("theme", 1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(prefs.getBoolean("keepScreenApp", false));
        assertFalse(prefs.getBoolean("startWeekOnSunday", true));
        assertTrue(prefs.getBoolean("alarmVolumeGradually", false));
        assertTrue(prefs.getBoolean("timerSoundVibration", false));
        assertFalse(FlowExceptionHandler.isPostCallEnabled(app));

        // The recreate builds a new activity that must read the stored values back: every switch
        // is the opposite of its default, the window has FLAG_KEEP_SCREEN_ON, and night mode is
        // still NO.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        sw = switches(c.get());
        for (int i = 0; i < sw.length; i++) assertEquals("switch " + i, !defaults[i], sw[i].isChecked());
        assertTrue((c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void timerSoundIsPickedThroughTheSoundScreen() {
        SettingsActivity s = open(null);
        // The timer sound row starts AlarmSoundActivity for a result, tagged settings-timer.
        s.getBinding().timerSound.performClick();
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(AlarmSoundActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("settings-timer", pick.getStringExtra("from"));

        AlarmSoundActivity sounds = Robolectric.buildActivity(AlarmSoundActivity.class, pick).setup().get();
        // Saving with nothing changed returns RESULT_OK. receiveResult hands that result back to
        // settings, and the stored timerSound is expected to be the system default alarm URI.
        sounds.binding.save.performClick();
        assertTrue(sounds.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sounds).getResultCode());
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, shadowOf(sounds).getResultIntent());
        Uri alarmDefault = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        assertEquals(alarmDefault.toString(), prefs.getString("timerSound", null));
        String name = s.getBinding().timerSoundName.getText().toString();
        // A second, fresh settings screen shows the same name, so the name is read back from the
        // stored pref, not only from the result.
        assertFalse(name.isEmpty());
        assertEquals(name, open(null).getBinding().timerSoundName.getText().toString());
    }

    @Test
    public void rateWithFiveStarsLeadsToTheStore() {
        SettingsActivity s = open(null);
        s.getBinding().layoutRate.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Submit starts disabled and is enabled by choosing a star. Five stars then submit records
        // a market URL for this package, closes the dialog and leaves settings open.
        assertFalse(rate.findViewById(R.id.submit_button).isEnabled());
        rate.findViewById(R.id.star5_layout).performClick();
        rate.findViewById(R.id.submit_button).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        assertFalse(s.isFinishing());
    }

    @Test
    public void sharePrivacyPolicyAndLanguageRowsOpenTheirScreens() {
        SettingsActivity s = open(null);
        ShadowActivity shadow = shadowOf(s);
        s.getBinding().layoutShare.performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row starts a chooser that wraps an ACTION_SEND intent carrying the Play Store
        // link for this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        s.getBinding().layoutPrivacy.performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme of the privacy URL is checked.
        assertTrue(policy.getDataString().startsWith("https://"));

        s.getBinding().layoutLanguage.performClick();
        Intent language = shadow.getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertEquals("settings", language.getStringExtra("from"));
    }

    @Test
    public void privacyOptionsRowFollowsTheConsentStatus() {
        SettingsActivity s = open(null);
        // The consent stand-in says privacy options are not required, so the row is hidden.
        assertEquals(View.GONE, s.getBinding().layoutRevokeConsent.getVisibility());
        s.getBinding().layoutRevokeConsent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.isFinishing());
    }

    @Test
    public void backReturnsToTheTabSettingsCameFrom() {
        // The reminder tab is selected before settings opens. The back intent, given to startMain,
        // puts the pager on item 2, the position of that tab.
        MainActivity main = MainJobsTest.startMain(null);
        main.getBinding().layoutReminder.performClick();
        main.getBinding().settings.performClick();
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());

        SettingsActivity s = open(toSettings);
        s.getBinding().back.performClick();
        assertTrue(s.isFinishing());
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, MainJobsTest.startMain(back).getBinding().pager.getCurrentItem());
    }
}
