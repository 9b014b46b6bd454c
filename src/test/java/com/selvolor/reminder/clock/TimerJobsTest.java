/*
 * Tests the timer and stopwatch features in Robolectric. It saves, edits and deletes timers
 * through EditTimerActivity's dialog and row menu, checking both the list and the AlarmDao, then
 * counts down on TimerActivity, raises its time's-up notification and runs the stopwatch. setUp
 * pauses the choreographer, marks onboarding done, sets a system alarm sound and deletes every
 * saved timer, so each test starts with no timers. Time passes only through idle, so every
 * displayed value is read at an exact elapsed time. Helpers lay out the list before reading rows,
 * fill the latest dialog and build a countdown screen from a serialized Timer.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity;
import com.selvolor.reminder.clock.view.activities.alarm.StopWatchActivity;
import com.selvolor.reminder.clock.view.activities.alarm.TimerActivity;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Saved timers, the countdown screen with its notification, and the stopwatch. */
@RunWith(RobolectricTestRunner.class)
public class TimerJobsTest {
    /**
     * Written as the system alarm sound in setUp; a timer channel created without a stored timer
     * sound uses it, as the last test checks.
     */
    private static final String ALARM_SOUND = "content://media/internal/audio/media/7";
    private Application app;
    private AlarmDao dao;

    @Before
    public void setUp() {
        // Frames run when the clock gets there instead of pushing it on, so times read exactly.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // startup 1 lets the app treat onboarding as done, and "en" keeps the expected texts, such
        // as "Enter timer name", in English.
        app.getSharedPreferences("MyPrefs", 0).edit().putInt("startup", 1).putString("selLanguage", "en").commit();
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, ALARM_SOUND);
        dao = AlarmDatabase.getDatabase(app).alarmDao();
        // Deletes every stored timer by id, so counts such as the single row after one add hold
        // whatever an earlier test saved.
        for (Timer t : dao.getAllTimers()) dao.deleteTimer(t.getTimerId());
    }

    /**
     * Advances the main looper clock by ms and runs each task due by then.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads a TextView inside a given view, such as a list row; the overload below reads one from
     * an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measures the list at exactly 1000 by 2000 and lays it out on every call, so rows reflect the
     * latest data; if row i has no view holder after layout, this throws a NullPointerException.
     */
    private static View row(EditTimerActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.timers_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Fills the open timer dialog and presses OK. */
    private static Dialog fillDialog(String name, int h, int m, int s) {
        // The latest dialog is the one the last add or edit action opened, so callers must open it
        // first; a refused save leaves it open, and a later call fills the same dialog again.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edittext_timer_name)).setText(name);
        ((NumberPicker) d.findViewById(R.id.hour_picker)).setValue(h);
        ((NumberPicker) d.findViewById(R.id.minute_picker)).setValue(m);
        ((NumberPicker) d.findViewById(R.id.seconds_picker)).setValue(s);
        d.findViewById(R.id.ok).performClick();
        return d;
    }

    /** Opens row i's menu and picks entry (0 edit, 1 delete). */
    private void rowMenu(EditTimerActivity a, int i, int entry) {
        // The row's menu icon opens a PopupWindow, fetched as the application's latest one.
        row(a, i).findViewById(R.id.timer_item_menu).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        AdapterView<?> items = findList(popup.getContentView());
        // Clicks by position with no view, in the order rowMenu's callers rely on.
        items.performItemClick(null, entry, items.getItemIdAtPosition(entry));
        // Runs work the choice posted, so the edit dialog is open or the delete is done before the
        // caller checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first in child order for the first AdapterView under v, or returns null when
     * there is none.
     */
    private static AdapterView<?> findList(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    private TimerActivity timerScreen(Timer t) {
        // The timer is serialized with AlarmSerializer into the "timer" extra, and setup resumes
        // the screen, so the countdown is already running when the helper returns.
        Intent i = new Intent(app, TimerActivity.class).putExtra("timer", new AlarmSerializer().serialize(t));
        return Robolectric.buildActivity(TimerActivity.class, i).setup().get();
    }

    private static String shown(TimerActivity a) {
        return a.getBinding().timeText.getText().toString();
    }

    /**
     * Picks the first channel whose id starts with "timer_channel_"; when there is none, the
     * AssertionError names what is missing instead of letting a NullPointerException happen later.
     */
    private static NotificationChannel timerChannel(NotificationManager nm) {
        for (Object c : shadowOf(nm).getNotificationChannels())
            if (((NotificationChannel) c).getId().startsWith("timer_channel_")) return (NotificationChannel) c;
        throw new AssertionError("no timer channel");
    }

    // ---- jobs ----

    @Test
    public void addMenuOpensTimerListShowingSavedTimers() {
        // The Timer arguments are id, hours, minutes, seconds and label, as the equality check in
        // the edit test shows.
        dao.insertTimer(new Timer(0, 0, 1, 30, "Tea"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops any start queued while MainActivity was set up, so the next intent is the one from
        // the FAB menu.
        shadowOf(main).clearNextStartedActivities();
        main.getBinding().fabMain.performClick();
        // The main FAB opens its menu; the second item opens the timer list, and the first opens
        // the stopwatch, as the stopwatch test shows.
        main.getBinding().menuFabSecond.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditTimerActivity.class.getName(), next.getComponent().getClassName());
        EditTimerActivity a = Robolectric.buildActivity(EditTimerActivity.class, next).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.no_timers).getVisibility());
        assertEquals("Tea", text(row(a, 0), R.id.timer_item_label));
        // Durations are zero-padded hh:mm:ss, so 0 h 1 min 30 s gives "00:01:30".
        assertEquals("00:01:30", text(row(a, 0), R.id.timer_item_duration));
    }

    @Test
    public void addTimerWithTheDialog() {
        EditTimerActivity a = Robolectric.buildActivity(EditTimerActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_timers).getVisibility());
        a.findViewById(R.id.add_timer).performClick();
        Dialog d = fillDialog("Eggs", 1, 2, 3);
        // A single stored timer holding the dialog's name and picker values shows that OK wrote
        // straight through the DAO.
        List<Timer> saved = dao.getAllTimers();
        assertEquals(1, saved.size());
        Timer t = saved.get(0);
        assertEquals("Eggs", t.getLabel());
        assertEquals(1, t.getHours());
        assertEquals(2, t.getMinutes());
        assertEquals(3, t.getSeconds());
        assertFalse(d.isShowing());
        assertEquals("Eggs", text(row(a, 0), R.id.timer_item_label));
    }

    @Test
    public void editTimerAndSave() {
        dao.insertTimer(new Timer(0, 0, 5, 0, "Pasta"));
        EditTimerActivity a = Robolectric.buildActivity(EditTimerActivity.class).setup().get();
        rowMenu(a, 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Pasta", ((EditText) d.findViewById(R.id.edittext_timer_name)).getText().toString());
        assertEquals(5, ((NumberPicker) d.findViewById(R.id.minute_picker)).getValue());
        // The stored id is read before saving, so the comparison below proves the edit updated
        // that row in place rather than adding one; it relies on Timer's equals.
        int id = dao.getAllTimers().get(0).getTimerId();
        fillDialog("Rice", 0, 12, 30);
        List<Timer> saved = dao.getAllTimers();
        assertEquals(1, saved.size());
        assertEquals(new Timer(id, 0, 12, 30, "Rice"), saved.get(0));
        assertFalse(d.isShowing());
        assertEquals("00:12:30", text(row(a, 0), R.id.timer_item_duration));
    }

    @Test
    public void deleteTimerFromItsMenu() {
        dao.insertTimer(new Timer(0, 0, 5, 0, "Pasta"));
        EditTimerActivity a = Robolectric.buildActivity(EditTimerActivity.class).setup().get();
        rowMenu(a, 0, 1);
        assertTrue(dao.getAllTimers().isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_timers).getVisibility());
    }

    @Test
    public void tappingATimerOpensTheCountdown() {
        dao.insertTimer(new Timer(0, 0, 0, 45, "Plank"));
        EditTimerActivity a = Robolectric.buildActivity(EditTimerActivity.class).setup().get();
        row(a, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TimerActivity.class.getName(), next.getComponent().getClassName());
        TimerActivity t = Robolectric.buildActivity(TimerActivity.class, next).setup().get();
        assertEquals("Plank", t.getBinding().labelView.getText().toString());
        // With zero hours the total omits the hour part: 0 h 0 min 45 s reads "00m 45s Timer".
        assertEquals("00m 45s Timer", t.getBinding().totalTimeView.getText().toString());
    }

    @Test
    public void countdownShowsTimeLeftAndProgress() {
        TimerActivity a = timerScreen(new Timer(0, 0, 0, 5, "Tea"));
        idle(2000);
        // A 5 s timer shows 3 seconds left after 2 s, as a bare number.
        assertEquals("3", shown(a));
        CircularProgressIndicator p = a.getBinding().progressIndicator;
        // The progress tracks elapsed milliseconds, about 2000 after 2 s, with 10 ms allowed
        // either way.
        assertTrue(String.valueOf(p.getProgress()), Math.abs(p.getProgress() - 2000) <= 10);
    }

    @Test
    public void playPauseResetAndAddTime() {
        TimerActivity a = timerScreen(new Timer(0, 0, 0, 30, "Tea"));
        idle(2000);
        a.getBinding().playPauseButton.performClick();     // pause at 28
        assertTrue(a.isPaused);
        idle(5000);
        // Five paused seconds leave the display at 28, so paused time is not counted.
        assertEquals("28", shown(a));
        a.getBinding().playPauseButton.performClick();     // resume
        idle(3000);
        // Resumed from 28, three more seconds give 25.
        assertEquals("25", shown(a));
        a.getBinding().addSecondButton.performClick();     // +10 s
        idle(1000);
        // Adding 10 s to 25 makes 35, and one more second gives 34.
        assertEquals("34", shown(a));
        a.getBinding().resetView.performClick();           // back to the start, paused
        // Reset also leaves the timer paused, so the three idle seconds below change nothing.
        assertEquals("29", shown(a));
        assertEquals(0, a.getBinding().progressIndicator.getProgress());
        assertTrue(a.isPaused);
        idle(3000);
        assertEquals("29", shown(a));
    }

    @Test
    public void atZeroTimesUpNotificationWithSoundVibrationAndDismiss() {
        // With timerSoundVibration on, the channel takes its sound from timerSound and vibrates.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("timerSoundVibration", true)
                .putString("timerSound", "content://media/internal/audio/media/42").commit();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        TimerActivity a = timerScreen(new Timer(0, 0, 0, 3, "Tea"));
        idle(2000);
        // One second before the end there is still no notification with id 4321.
        assertNull(shadowOf(nm).getNotification(4321));
        idle(2000);
        // At zero the screen shows "0", toasts the time's-up string and posts notification 4321.
        assertEquals("0", shown(a));
        assertEquals(app.getString(R.string.time_s_up), ShadowToast.getTextOfLatestToast());
        Notification n = shadowOf(nm).getNotification(4321);
        assertEquals("Time's up", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotificationChannel ch = timerChannel(nm);
        assertTrue(ch.shouldVibrate());
        assertEquals(Uri.parse("content://media/internal/audio/media/42"), ch.getSound());
        assertEquals("Dismiss", n.actions[0].title.toString());
        try {
            // send() throws the checked CanceledException, so it is rethrown as an AssertionError
            // to fail the test.
            n.actions[0].actionIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // Lets the work the Dismiss action triggers run before checking that notification 4321 is
        // gone.
        idle(100);
        assertNull(shadowOf(nm).getNotification(4321));
    }

    @Test
    public void stopwatchStartsPausesAndResets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.getBinding().fabMain.performClick();
        main.getBinding().menuFabFirst.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StopWatchActivity.class.getName(), next.getComponent().getClassName());
        StopWatchActivity s = Robolectric.buildActivity(StopWatchActivity.class, next).setup().get();
        View start = s.findViewById(R.id.start_pause);
        // The stopwatch reads mm:ss.hh, that is minutes, seconds and hundredths, so 1500 ms gives
        // "00:01.50".
        assertEquals("00:00.00", text(s, R.id.stopwatch_time));
        start.performClick();
        idle(1500);
        assertEquals("00:01.50", text(s, R.id.stopwatch_time));
        start.performClick();                               // pause
        idle(2000);
        // Two paused seconds are not counted.
        assertEquals("00:01.50", text(s, R.id.stopwatch_time));
        start.performClick();                               // resume from 1.50
        idle(500);
        // Resuming adds on to 1.50, so 500 ms more reads 2.00.
        assertEquals("00:02.00", text(s, R.id.stopwatch_time));
        s.findViewById(R.id.reset_stopwatch).performClick();
        assertEquals("00:00.00", text(s, R.id.stopwatch_time));
        idle(1000);
        // Reset returns to zero and stops the count, so the display still reads zero a second
        // later.
        assertEquals("00:00.00", text(s, R.id.stopwatch_time));
    }

    // ---- rules and branches ----

    @Test
    public void emptyOrBlankNamesAreRefusedAndCancelSavesNothing() {
        // A saved timer gives the edit half of the test a row to open.
        dao.insertTimer(new Timer(0, 0, 5, 0, "Pasta"));
        EditTimerActivity a = Robolectric.buildActivity(EditTimerActivity.class).setup().get();
        a.findViewById(R.id.add_timer).performClick();
        Dialog add = fillDialog("", 0, 1, 0);
        // An empty name shows a toast and keeps the dialog open.
        assertEquals("Enter timer name", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        // Clearing the toast record makes the next assertion see a new toast, not the one above.
        ShadowToast.reset();
        // The refused add dialog is still the latest one, so this fills it again; a name of only
        // spaces is refused the same way.
        fillDialog("   ", 0, 1, 0);
        assertEquals("Enter timer name", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.cancel).performClick();
        assertFalse(add.isShowing());
        // Cancel closes the dialog, and only the first timer is stored.
        assertEquals(1, dao.getAllTimers().size());

        rowMenu(a, 0, 0);
        ShadowToast.reset();
        // The edit dialog also refuses a blank name, leaving the stored label and its 5 minutes
        // untouched although the pickers were set to 9.
        Dialog edit = fillDialog(" ", 0, 9, 0);
        assertEquals(app.getString(R.string.enter_timer_name), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertEquals("Pasta", dao.getAllTimers().get(0).getLabel());
        assertEquals(5, dao.getAllTimers().get(0).getMinutes());
    }

    @Test
    public void hourTimersAddTimeWhilePausedAndPlayAfterTheEnd() {
        // With hours the total shows them and the countdown reads h:mm:ss.
        TimerActivity h = timerScreen(new Timer(0, 1, 0, 5, "Roast"));
        // With hours the total shows each part: 1 h 0 min 5 s reads "01h 00m 05s Timer".
        assertEquals("01h 00m 05s Timer", h.getBinding().totalTimeView.getText().toString());
        idle(1000);
        // After one second 3604 s remain, shown as h:mm:ss "1:00:04".
        assertEquals("1:00:04", shown(h));
        h.getBinding().closeView.performClick();
        assertTrue(h.isFinishing());

        // Time added while paused shows at once but only runs after play.
        TimerActivity a = timerScreen(new Timer(0, 0, 1, 0, "Tea"));
        idle(1000);
        a.getBinding().playPauseButton.performClick();
        a.getBinding().addSecondButton.performClick();
        // 60 s, minus the second that ran before the pause, plus 10 s, leaves 69 s, shown as m:ss
        // "1:09".
        assertEquals("1:09", shown(a));
        idle(3000);
        // While paused, the added time does not run down.
        assertEquals("1:09", shown(a));
        a.getBinding().playPauseButton.performClick();
        idle(1000);
        assertEquals("1:08", shown(a));

        // Play after the end starts the full length again; without sound/vibration settings the
        // channel uses the default alarm sound and does not vibrate.
        TimerActivity b = timerScreen(new Timer(0, 0, 0, 2, "Tea"));
        // Three seconds take this 2 s timer past its end, which creates the timer channel.
        idle(3000);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        NotificationChannel ch = timerChannel(nm);
        // This test stores no timerSound or timerSoundVibration, so the channel does not vibrate
        // and uses the system alarm sound set in setUp.
        assertFalse(ch.shouldVibrate());
        assertEquals(Uri.parse(ALARM_SOUND), ch.getSound());
        // Play after the end restarts the full 2 s, so one second later 1 s remains.
        b.getBinding().playPauseButton.performClick();
        assertFalse(b.isPaused);
        idle(1000);
        assertEquals("1", shown(b));
    }
}
