/*
 * Robolectric tests of the main screen: tab switching, the tab an intent opens on, the add menu's
 * shortcuts, the requests made at start, in-app update flows, and the rating prompt on back. Most
 * tests start the activity through startMain, which settles the main looper and drops the intents
 * fired during launch. They then click views and inspect started intents, dialogs and preferences.
 * Two statics that tests change are restored after each test.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity;
import com.selvolor.reminder.clock.view.activities.alarm.StopWatchActivity;
import com.selvolor.reminder.clock.view.activities.clock.SelectTimeZoneActivity;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * dialogMessage drives the forced-update dialog and adsEnabled is global; both would outlive a
     * test unless reset here.
     */
    @After
    public void resetStatics() {
        AppConfig.dialogMessage = "";
        MyApplication.adsEnabled = true;
    }

    /**
     * Runs the full lifecycle, then idles the main looper so posted start-up work runs. It then
     * clears the launch's started activities, so a test sees only the intents its own clicks
     * cause.
     */
    static MainActivity startMain(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /**
     * A bare intent for the main screen; tests add the extras that choose the opening tab.
     */
    private Intent extras() {
        return new Intent(app, MainActivity.class);
    }

    /**
     * Drains the shadow's queue of started activities in order, leaving it empty.
     */
    private static List<Intent> started(Activity a) {
        List<Intent> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }

    @Test
    public void tabBarShowsEachOfTheFourTabs() {
        MainActivity a = startMain(null);
        ActivityMainBinding b = a.getBinding();
        View[] tabs = {b.layoutAlarm, b.layoutClock, b.layoutReminder, b.layoutBedtime};
        Class<?>[] pages = {AlarmListFragment.class, ClockFragment.class, ReminderListFragment.class, BedtimeFragment.class};
        // Walks the tabs from last to first, so each click moves away from the tab selected just
        // before. (i + 1) % 4 is that previous tab: at i = 3 it checks that the default tab 0 lost
        // its selection.
        for (int i = 3; i >= 0; i--) {
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, b.pager.getCurrentItem());
            assertTrue(tabs[i].isSelected());
            assertFalse(tabs[(i + 1) % 4].isSelected());
            // The page is found by the fragment tag "f" plus its position, and must be the right
            // class, resumed and holding a view.
            Fragment page = a.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
        }
    }

    @Test
    public void intentExtrasChooseTheOpeningTab() {
        // With no extras the pager opens on tab 0, while fromBedtimeReceiver alone opens tab 3.
        assertEquals(0, startMain(extras()).getBinding().pager.getCurrentItem());
        assertEquals(3, startMain(extras().putExtra("fromBedtimeReceiver", true)).getBinding().pager.getCurrentItem());
        // "show" beats fromBedtimeReceiver, and "currentPage" beats both.
        assertEquals(1, startMain(extras().putExtra("fromBedtimeReceiver", true).putExtra("show", 1))
                .getBinding().pager.getCurrentItem());
        MainActivity a = startMain(extras().putExtra("show", 1).putExtra("currentPage", 2));
        assertEquals(2, a.getBinding().pager.getCurrentItem());
        // The tab bar follows the pager, so the reminder tab is the one marked selected.
        assertTrue(a.getBinding().layoutReminder.isSelected());
    }

    /**
     * Checks that the next started intent targets the expected screen. It then launches that
     * screen with the same intent to prove the screen accepts it without finishing at once, and
     * returns the intent for further checks.
     */
    private static Intent opens(MainActivity a, Class<? extends Activity> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, i).setup().get();
        assertFalse(opened.isFinishing());
        return i;
    }

    @Test
    public void addMenuEntriesOpenTheirScreens() {
        MainActivity a = startMain(null);
        ActivityMainBinding b = a.getBinding();
        // The main button opens the menu, making the overlay and both shortcut rows visible.
        b.fabMain.performClick();
        assertEquals(View.VISIBLE, b.menuOverlay.getVisibility());
        assertEquals(View.VISIBLE, b.menuViewFirst.getVisibility());
        assertEquals(View.VISIBLE, b.menuViewSecond.getVisibility());
        // The two small buttons open the stopwatch and timer screens; the first row itself opens
        // time-zone selection and also closes the menu.
        b.menuFabFirst.performClick();
        opens(a, StopWatchActivity.class);
        b.menuFabSecond.performClick();
        opens(a, EditTimerActivity.class);
        b.menuViewFirst.performClick();
        opens(a, SelectTimeZoneActivity.class);
        assertEquals(View.GONE, b.menuViewFirst.getVisibility());

        b.fabMain.performClick();
        b.menuViewSecond.performClick();
        // The second row opens the reminder editor with type 0 in its intent.
        assertEquals(0, opens(a, AddReminderActivity.class).getIntExtra("type", -1));

        // With the menu open, the add button itself makes a new alarm.
        b.fabMain.performClick();
        b.fabMain.performClick();
        // The second press is what starts the alarm editor, with the extra new set to true.
        assertTrue(opens(a, EditAlarmActivity.class).getBooleanExtra("new", false));

        // The overlay closes the menu without opening anything.
        b.fabMain.performClick();
        b.menuOverlay.performClick();
        assertEquals(View.GONE, b.menuOverlay.getVisibility());
        assertEquals(View.GONE, b.menuViewSecond.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void startAsksForBatteryExemptionExactAlarmsAndNotifications() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Collects the action of every screen the launch started.
        List<String> asked = new ArrayList<>();
        for (Intent i : started(c.get())) {
            asked.add(i.getAction());
            if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(i.getAction())) {
                // The exemption request names this app through a package: data URI.
                assertEquals("package:" + app.getPackageName(), i.getDataString());
            }
        }
        assertTrue(asked.contains(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        assertTrue(asked.contains(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
        ShadowActivity.PermissionsRequest notif = shadowOf(c.get()).getLastRequestedPermission();
        // Notifications go through the runtime permission request rather than a settings screen,
        // under request code 222.
        assertEquals(222, notif.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, notif.requestedPermissions);

        // Once exempt and allowed, those two system screens are not opened again.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A second launch after both rights are set.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        for (Intent i : started(again.get())) {
            assertFalse(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(i.getAction()));
            assertFalse(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(i.getAction()));
        }
    }

    @Test
    public void downloadedUpdateShowsRestartSnackbarThatCompletesIt() {
        // The Play Core testing manager reports an update with version code 2 as available.
        FakeAppUpdateManager store = new FakeAppUpdateManager(app);
        store.setUpdateAvailable(2);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        // Injected before setup, so the check made during start-up uses this manager.
        c.get().appUpdateManager = store;
        MainActivity a = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isConfirmationDialogVisible());
        // The app asked for the flexible flow, which downloads in the background.
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), store.getTypeForUpdateInProgress());

        // Plays the user's consent and the whole download through the testing manager.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // The finished download shows a Material snackbar whose action reads restart. Clicking it
        // asks the manager to complete the update, which the testing manager reports as its
        // install splash being visible.
        TextView restart = a.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("restart", restart.getText().toString());
        restart.performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void forcedUpdateDialogOpensItsLink() {
        String link = "https://play.google.com/store/apps/details?id=example.moved";
        // A non-empty dialog message makes start-up show a forced-update dialog that carries this
        // link.
        AppConfig.dialogMessage = link;
        // No update in the store: the flexible flow stays closed.
        FakeAppUpdateManager store = new FakeAppUpdateManager(app);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        c.get().appUpdateManager = store;
        MainActivity a = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isConfirmationDialogVisible());
        // Launch intents are dropped, so the next started activity is the one the dialog button
        // opens.
        shadowOf(a).clearNextStartedActivities();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button closes the dialog, opens the link with ACTION_VIEW and finishes the main
        // screen.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksForRatingAndFiveStarsLeadToTheStore() {
        MainActivity a = startMain(null);
        // The first back press shows the rating dialog instead of leaving.
        a.getOnBackPressedDispatcher().onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(a.isFinishing());
        rate.findViewById(R.id.star5_layout).performClick();
        rate.findViewById(R.id.submit_button).performClick();
        // Choosing five stars and submitting stores 6 under rateback and opens this package's page
        // through the market scheme.
        assertEquals(6, a.sharedPrefs.getInt("rateback", 0));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        // Rated: back now exits at once.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingPromptCloseExitsAndLowRatingSkipsTheStore() {
        MainActivity a = startMain(null);
        a.getOnBackPressedDispatcher().onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Submit starts disabled until a star is chosen.
        assertFalse(rate.findViewById(R.id.submit_button).isEnabled());
        rate.findViewById(R.id.close_button).performClick();
        // Closing the dialog finishes the activity and stores nothing, so rateback stays 0.
        assertTrue(a.isFinishing());
        assertEquals(0, a.sharedPrefs.getInt("rateback", 0));

        MainActivity b = startMain(null);
        b.getOnBackPressedDispatcher().onBackPressed();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.star4_layout).performClick();
        rate.findViewById(R.id.submit_button).performClick();
        // Four stars also store 6 but open no store page; the dialog closes and the screen stays
        // open.
        assertNull(shadowOf(b).getNextStartedActivity());
        assertFalse(rate.isShowing());
        assertFalse(b.isFinishing());
        assertEquals(6, b.sharedPrefs.getInt("rateback", 0));
    }
}
