/*
 * Robolectric tests that drive the alarm feature through its real screens and receivers. Covered
 * are the alarm list, the editor, the sound picker, the ringing broadcast and screen, the
 * notification buttons, re-arming after boot, and what happens without the exact-alarm permission.
 * Each test stores alarms through the DAO, clicks views or hands saved intents straight to
 * receivers, and then reads the results from the shadow AlarmManager, notifications, toasts and
 * ShadowMediaPlayer states. The helpers saved, inTwoDays and once build the inputs and the
 * expected trigger times, trigger and triggers read back the schedule, and await idles the main
 * looper until background database work has landed. Every test shares the "MyPrefs" preferences
 * file and the database singleton, and setUp resets that singleton.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.selvolor.reminder.clock.databinding.ItemAlarmBinding;
import com.selvolor.reminder.clock.model.Alarm;
import com.selvolor.reminder.clock.postcall.receiver.BootReceiver;
import com.selvolor.reminder.clock.model.ReminderItem;
import com.selvolor.reminder.clock.receivers.AlarmReceiver;
import com.selvolor.reminder.clock.receivers.BedtimeNotificationReceiver;
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver;
import com.selvolor.reminder.clock.receivers.ReminderReceiver;
import com.selvolor.reminder.clock.receivers.WakeupAlarmReceiver;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
    /**
     * Every alarm stored by saved() uses this URI as its sound. setUp registers it with
     * ShadowMediaPlayer so it can be played, and the Media provider answers for the same row id,
     * 7.
     */
    private static final String SOUND = "content://media/internal/audio/media/7";
    /**
     * The Robolectric application, used as the Context for every receiver call, DAO lookup and
     * service lookup in this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are assigned in setUp after the database reset, so dao always belongs to the
     * current test's fresh database.
     */
    private AlarmManager am;
    private AlarmDao dao;

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so activities built right afterwards already read these
        // values, and the English language is what the literal toast texts below are checked
        // against.
        app.getSharedPreferences("MyPrefs", 0).edit().putInt("startup", 1).putString("selLanguage", "en").commit();
        // Exact alarms are allowed by default, and only the last test revokes the permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The alarm rings over the lock screen (Robolectric's unlocked keyguard rejects a null dismiss callback).
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // The database is an app-wide singleton: give every test its own.
        Field f = AlarmDatabase.class.getDeclaredField("instance");
        // The static field is private, so reflection opens it. The previous instance is closed
        // before the field is nulled, so getDatabase on the next line builds a new one.
        f.setAccessible(true);
        if (f.get(null) != null) ((AlarmDatabase) f.get(null)).close();
        f.set(null, null);
        // The companion's AlarmActivity reference is static, so it would otherwise carry over from
        // the previous test.
        NotificationActionReceiver.Companion.setAlarmActivity(null);
        dao = AlarmDatabase.getDatabase(app).alarmDao();
        am = app.getSystemService(AlarmManager.class);
        // ShadowMediaPlayer only accepts data sources that have registered MediaInfo, here 1000 ms
        // long with no prepare delay. The system default alarm URI is registered too, because the
        // sound picker's first row plays it.
        for (String s : new String[]{SOUND, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(s)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores an alarm (snooze 5 min) ringing on weekday dow (Calendar constant), or once if dow is 0. */
    private Alarm saved(int hour, int minute, int dow, boolean enabled) {
        boolean[] d = new boolean[7];
        // Maps Calendar weekdays onto a Monday-first array: MONDAY (2) gives (2+5)%7 = 0, SATURDAY
        // (7) gives 5 and SUNDAY (1) gives 6. A dow of 0 leaves every day false, which makes a
        // one-time alarm.
        if (dow > 0) d[(dow + 5) % 7] = true;
        // Id 0 lets the DAO assign the row id, which insertAlarm returns as a long. Snooze is 5
        // minutes and the label is "Gym".
        int id = (int) dao.insertAlarm(new Alarm(0, hour, minute, enabled, false, 5, d[0], d[1], d[2], d[3], d[4], d[5], d[6], "Gym", SOUND, false));
        // The alarm is read back from the store so the caller gets the assigned id. get() throws
        // if the row is not found.
        return dao.getAllAlarms().stream().filter(a -> a.getAlarmId() == id).findFirst().get();
    }

    /** The day after tomorrow at hour:minute; its weekday is the only one set in the repeating alarms. */
    private static Calendar inTwoDays(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Two days ahead keeps the weekday clear of today and tomorrow, so a repeating alarm on
        // that weekday next rings on exactly this date, whatever the current time.
        c.add(Calendar.DAY_OF_YEAR, 2);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the value can be compared for equality with the
        // scheduled triggerAtTime.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** A one-time alarm's ring: today at hour:minute, or tomorrow once that has passed. */
    private static long once(int hour, int minute) {
        Calendar c = inTwoDays(hour, minute);
        // Going back two days lands on today at hour:minute. If that moment has passed, it moves
        // to tomorrow: at 09:00, once(8, 0) is tomorrow 08:00, while once(22, 45) is today 22:45.
        c.add(Calendar.DAY_OF_YEAR, -2);
        if (c.before(Calendar.getInstance())) c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    /** The trigger scheduled for the alarm with this id (its request code), or null. */
    private Long trigger(int id) {
        Long t = null;
        for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(am).getScheduledAlarms())
            if (shadowOf(s.operation).getRequestCode() == id && isFor(s, AlarmReceiver.class)) {
                // An alarm id matching two AlarmReceiver entries fails the test, so every caller
                // also checks that each alarm holds one schedule slot.
                assertNull("one schedule slot per alarm", t);
                t = s.triggerAtTime;
            }
        // Null means nothing is scheduled for this id, which is what the tests expect after an
        // alarm is switched off or when the permission is missing.
        return t;
    }

    /** The triggers scheduled for broadcasts to this receiver. */
    private List<Long> triggers(Class<?> receiver) {
        // Entries come in the shadow's schedule order. Callers compare the result with a singleton
        // list, which asserts that exactly one broadcast is pending.
        List<Long> out = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(am).getScheduledAlarms())
            if (isFor(s, receiver)) out.add(s.triggerAtTime);
        return out;
    }

    private static boolean isFor(ShadowAlarmManager.ScheduledAlarm s, Class<?> receiver) {
        // The scheduled PendingIntent is matched by the class name of its saved intent's
        // component.
        return receiver.getName().equals(shadowOf(s.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Idles the main looper until cond holds; background (IO) work finishes meanwhile. */
    private static void await(BooleanSupplier cond) {
        // The deadline is real wall-clock time (30 s), while each turn advances the simulated main
        // looper by 100 ms.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Yielding lets background threads, such as database IO, make progress between idles.
            Thread.yield();
        }
        // Once the condition holds, 600 ms more of idling lets main-thread work posted at the end
        // of that background step run, such as adapter updates and toasts.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static AlarmListFragment list(MainActivity a) {
        // Walks the fragments attached to the main activity, and throws an AssertionError if no
        // alarm list is among them.
        for (Object f : a.getSupportFragmentManager().getFragments())
            if (f instanceof AlarmListFragment) return (AlarmListFragment) f;
        throw new AssertionError("no alarm list");
    }

    private static ItemAlarmBinding row(AlarmListFragment f) {
        RecyclerView rv = f.getBinding().alarmsRecyclerview;
        // Position 0 is the only row in these tests. The holder is cast to AlarmAdapter.Holder to
        // reach its item binding.
        return ((AlarmAdapter.Holder) rv.findViewHolderForAdapterPosition(0)).getBinding();
    }

    /** Fires the alarm's scheduled broadcast through AlarmReceiver and returns its notification. */
    private Notification ring(Alarm a) {
        // Scheduling first creates the PendingIntent whose saved intent is delivered below, so the
        // broadcast carries the same extras the system would send.
        AppUtils.scheduleAlarm(app, a);
        for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(am).getScheduledAlarms())
            if (shadowOf(s.operation).getRequestCode() == a.getAlarmId())
                new AlarmReceiver().onReceive(app, shadowOf(s.operation).getSavedIntent());
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(a.getAlarmId());
        assertNotNull(n);
        return n;
    }

    private static AlarmActivity screen(Notification n) {
        // Builds the ringing screen from the notification's full-screen intent, the same intent
        // the system would launch over the locked keyguard set in setUp.
        return Robolectric.buildActivity(AlarmActivity.class, shadowOf(n.fullScreenIntent).getSavedIntent()).setup().get();
    }

    @Test
    public void alarmListShowsSwitchesDeletesAndOpensEditor() {
        Calendar day = inTwoDays(7, 30);
        Alarm a = saved(7, 30, day.get(Calendar.DAY_OF_WEEK), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlarmListFragment f = list(main);
        // The list loads off the main thread, so the test waits until the fragment holds the one
        // stored alarm before reading views.
        await(() -> f.getAlarms().size() == 1);
        assertEquals(View.VISIBLE, f.getBinding().alarmsRecyclerview.getVisibility());
        // layout2 is hidden while rows exist and visible once the list is empty, as the end of
        // this test checks.
        assertEquals(View.GONE, f.getBinding().layout2.getVisibility());
        ItemAlarmBinding b = row(f);
        assertEquals("07:30", b.alarmTime.getText().toString());
        // The day label is looked up with the same Monday-first index that saved() used to set the
        // day.
        assertEquals(app.getResources().getStringArray(R.array.alarm_day_names)[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7], b.alarmDays.getText().toString());
        assertEquals("Gym", b.alarmLabel.getText().toString());
        assertTrue(b.alarmSwitch.isChecked());

        // Each switch click writes the enabled flag at once, so the DAO read on the next line
        // already sees it.
        b.alarmSwitch.performClick();
        assertFalse(dao.getAllAlarms().get(0).isEnabled());
        b.alarmSwitch.performClick();
        assertTrue(dao.getAllAlarms().get(0).isEnabled());
        // Switching the alarm back on schedules it for the weekday two days ahead, and the toast
        // confirms when it is set.
        assertEquals((Long) day.getTimeInMillis(), trigger(a.getAlarmId()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.alarm_set_for)));
        b.alarmSwitch.performClick();
        // Switching it off again cancels the schedule slot.
        assertNull(trigger(a.getAlarmId()));

        b.getRoot().performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditAlarmActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the alarm as a JSON string extra, so the test checks that the
        // alarm's id field appears in that text.
        assertTrue(edit.getStringExtra("alarm").contains("\"alarmId\":" + a.getAlarmId()));

        row(f).alarmDelete.performClick();
        // Deleting is asynchronous. Once it finishes, the store is empty and the empty-state view
        // replaces the list.
        await(f.getAlarms()::isEmpty);
        assertTrue(dao.getAllAlarms().isEmpty());
        assertEquals(View.GONE, f.getBinding().alarmsRecyclerview.getVisibility());
        assertEquals(View.VISIBLE, f.getBinding().layout2.getVisibility());
    }

    @Test
    public void addThenEditAlarmFromMainScreen() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        main.getBinding().fabMain.performClick();
        main.getBinding().fabMain.performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertTrue(add.getBooleanExtra("new", false));
        EditAlarmActivity e = Robolectric.buildActivity(EditAlarmActivity.class, add).setup().get();
        ActivityEditAlarmBinding b = e.getBinding();
        // Hour 9 with amPm value 2 is stored as 21 (9 + 12, checked below), so value 2 is PM.
        b.hourPicker.setValue(9);
        b.minutePicker.setValue(15);
        b.amPmPicker.setValue(2);
        Calendar day = inTwoDays(21, 15);
        // The chosen day's index follows the same Monday-first mapping as saved().
        int dayIndex = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        Days days = new Days(b);
        // The day after the chosen one is switched on through its alt button and off through its
        // main button. The two rows share state, so only the chosen day stays set, which is why
        // the trigger below is the two-days-ahead date.
        days.main[dayIndex].performClick();
        days.alt[(dayIndex + 1) % 7].performClick(); // on, then off through its other button
        days.main[(dayIndex + 1) % 7].performClick();
        // Tapping the vibrate row toggles the option switch.
        b.vibrateLayout.performClick();
        assertTrue(b.optionSwitch.isChecked());
        b.labelLayout.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The label dialog's text field is filled and confirmed with OK.
        d.<EditText>findViewById(R.id.edittext_label).setText("Work");
        d.findViewById(R.id.ok).performClick();
        assertEquals("Work", b.labelText.getText().toString());
        b.snoozeLayout.performClick();
        // The option10 entry sets a 10-minute snooze, which is checked on the saved alarm below.
        ShadowDialog.getLatestDialog().findViewById(R.id.option10).performClick();
        b.preview.performClick();
        // The preview launches AlarmActivity with the picked time shown as "09:15" and starts its
        // player. Stop then finishes the preview.
        AlarmActivity p = Robolectric.buildActivity(AlarmActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
        assertEquals("09:15", p.getBinding().time.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(p.getMediaPlayer()).getState());
        p.getBinding().stop.performClick();
        assertTrue(p.isFinishing());
        // Saving inserts the alarm, schedules it and shows a toast starting with the ring_in text.
        // Only after that does the editor finish.
        b.save.performClick();

        assertEquals(1, dao.getAllAlarms().size());
        Alarm a = dao.getAllAlarms().get(0);
        assertEquals(21, a.getHour());
        assertEquals(15, a.getMinute());
        assertEquals(10, a.getSnoozeMin());
        assertEquals("Work", a.getTitle());
        assertTrue(a.getVibrate() && a.isEnabled());
        assertEquals((Long) day.getTimeInMillis(), trigger(a.getAlarmId()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.ring_in)));
        assertTrue(e.isFinishing());

        // Back on the list, the new row opens the editor for that alarm: make it a one-time 6:15 am.
        mc.pause().resume();
        AlarmListFragment f = list(main);
        await(() -> f.getAlarms().size() == 1);
        row(f).getRoot().performClick();
        e = Robolectric.buildActivity(EditAlarmActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        e.getBinding().hourPicker.setValue(6);
        // Hour 6 with amPm value 1 is stored as 6, so value 1 is AM. The minute stays 15 from the
        // loaded alarm.
        e.getBinding().amPmPicker.setValue(1);
        // Tapping the only chosen day again clears it. The edited alarm has no days left and
        // becomes one-time, so its trigger is once(6, 15).
        new Days(e.getBinding()).main[dayIndex].performClick();
        e.getBinding().save.performClick();
        assertEquals(1, dao.getAllAlarms().size());
        Alarm edited = dao.getAllAlarms().get(0);
        // The edit updates the same row, keeping its id and label, rather than adding a second
        // alarm.
        assertEquals(a.getAlarmId(), edited.getAlarmId());
        assertEquals(6, edited.getHour());
        assertEquals("Work", edited.getTitle());
        assertEquals((Long) once(6, 15), trigger(a.getAlarmId()));
    }

    @Test
    public void startWeekOnSundayPicksTheEditorsDayRow() {
        Intent add = new Intent(app, EditAlarmActivity.class).putExtra("new", true);
        EditAlarmActivity e = Robolectric.buildActivity(EditAlarmActivity.class, add).setup().get();
        ViewGroup alt = e.findViewById(R.id.days_alt_layout);
        // With no "startWeekOnSunday" value stored, the alt row is shown. Its first child is
        // Sunday, since tapping it sets sunday and not monday.
        assertEquals(View.VISIBLE, alt.getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.days_layout).getVisibility());
        alt.getChildAt(0).performClick();
        assertTrue(e.sunday);
        assertFalse(e.monday);

        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("startWeekOnSunday", false).commit();
        // The same "new" intent is reused. With the preference set to false, the Monday-first row
        // is shown instead.
        e = Robolectric.buildActivity(EditAlarmActivity.class, add).setup().get();
        assertEquals(View.VISIBLE, e.findViewById(R.id.days_layout).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.days_alt_layout).getVisibility());
    }

    /** The editor's seven day buttons and their copies, Monday first. */
    private static final class Days {
        /**
         * Index i in both arrays is the same weekday, matching the (dow + 5) % 7 index used by
         * saved().
         */
        final View[] main, alt;

        Days(ActivityEditAlarmBinding b) {
            main = new View[]{b.day1Button, b.day2Button, b.day3Button, b.day4Button, b.day5Button, b.day6Button, b.day7Button};
            alt = new View[]{b.day1AltButton, b.day2AltButton, b.day3AltButton, b.day4AltButton, b.day5AltButton, b.day6AltButton, b.day7AltButton};
        }
    }

    /** The device's media store, holding one alarm sound, "Chimes" (SOUND). */
    public static final class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            // Only the internal audio URI returns a row. The row holds four values, so
            // MatrixCursor accepts it only for a four-column projection. Every other URI gets an
            // empty cursor with the requested columns.
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) c.addRow(new Object[]{7, "Chimes", "Chimes", "chimes"});
            return c;
        }
        /**
         * Writes do nothing: insert returns null, and delete and update report 0 rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void soundPickerListsPreviewsAndReturnsChoice() {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        EditAlarmActivity e = Robolectric.buildActivity(EditAlarmActivity.class, new Intent(app, EditAlarmActivity.class).putExtra("new", true)).setup().get();
        e.getBinding().soundLayout.performClick();
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(AlarmSoundActivity.class.getName(), pick.getComponent().getClassName());
        AlarmSoundActivity s = Robolectric.buildActivity(AlarmSoundActivity.class, pick).setup().get();
        // Idling lets the picker's list finish loading before its adapter is read.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = s.getBinding().soundsRecyclerview;
        // Two rows: the system default alarm sound at position 0 and "Chimes", from the Media
        // provider, at position 1.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Chimes", s.getRingtones().get(1).getTitle());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        MediaPlayer first = s.getMediaPlayer();
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), shadowOf(first).getDataSource());
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a second sound releases the first player (state END) and starts a new one on the
        // chosen URI.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(s.getMediaPlayer()).getState());
        assertEquals(DataSource.toDataSource(app, Uri.parse(SOUND)), shadowOf(s.getMediaPlayer()).getDataSource());

        s.getBinding().save.performClick();
        assertTrue(s.isFinishing());
        // Save returns RESULT_OK with the chosen URI as the "ringtoneUri" extra. Feeding that
        // result back into the editor sets its soundUri.
        assertEquals(AlarmSoundActivity.RESULT_OK, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(SOUND, result.getStringExtra("ringtoneUri"));
        shadowOf(e).receiveResult(pick, AlarmSoundActivity.RESULT_OK, result);
        assertEquals(Uri.parse(SOUND), e.soundUri);
    }

    @Test
    public void firingTheBroadcastRingsWithTheChosenSound() {
        // A one-time alarm at 07:30 with the default SOUND.
        Alarm a = saved(7, 30, 0, true);
        Notification n = ring(a);
        assertEquals(Notification.CATEGORY_ALARM, n.category);
        // The ringing notification has two actions: index 0 snoozes and index 1 stops, as used by
        // press() below.
        assertEquals(2, n.actions.length);
        // The notification channel carries the alarm's own sound and, for this alarm, no
        // vibration.
        assertEquals(Uri.parse(SOUND), app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getSound());
        assertFalse(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).shouldVibrate());

        AlarmActivity act = screen(n);
        assertEquals("Gym", act.getBinding().label.getText().toString());
        assertEquals("07:30", act.getBinding().time.getText().toString());
        ShadowMediaPlayer player = shadowOf(act.getMediaPlayer());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(app, Uri.parse(SOUND)), player.getDataSource());
        // The first screen is finished before a second one is built from the same notification.
        act.finish();

        // With alarmVolumeGradually on, the sound starts silent and rises to the alarm stream's level.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("alarmVolumeGradually", true).commit();
        // Sets the alarm stream to level 5. The test expects the fade to end at a player volume of
        // 5/7f.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        player = shadowOf(screen(n).getMediaPlayer());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float half = player.getLeftVolume();
        // After 1 simulated second the volume lies strictly between 0 and the target. After 3
        // seconds in total it has reached 5/7f, within 0.001.
        assertTrue(half > 0f && half < 5 / 7f);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(5 / 7f, player.getLeftVolume(), 0.001f);
    }

    @Test
    public void snoozeAndStopOnTheScreenLeaveTheRightNextAlarm() {
        Calendar day = inTwoDays(7, 30);
        Alarm a = saved(7, 30, day.get(Calendar.DAY_OF_WEEK), true);
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        Notification n = ring(a);
        AlarmActivity act = screen(n);
        // Snooze schedules at now plus the alarm's 5 minutes, so the trigger must fall between
        // before + 5 min and the time after the click + 5 min.
        long before = System.currentTimeMillis();
        act.getBinding().snooze.performClick();
        long at = trigger(a.getAlarmId());
        assertTrue(at >= before + 5 * 60000 && at <= System.currentTimeMillis() + 5 * 60000);
        assertEquals("Snoozed for 5 minutes", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nm).getNotification(a.getAlarmId()));
        // Snooze also cancels the notification, releases the player and finishes the screen.
        assertNull(act.getMediaPlayer());
        assertTrue(act.isFinishing());

        act = screen(n);
        // Stopping a repeating alarm re-arms it for its next weekday and leaves it enabled.
        act.getBinding().stop.performClick();
        assertEquals((Long) day.getTimeInMillis(), trigger(a.getAlarmId()));
        assertTrue(act.isFinishing());
        assertTrue(dao.getAllAlarms().get(0).isEnabled());

        // A one-time alarm is switched off when stopped.
        Alarm one = saved(8, 0, 0, true);
        screen(ring(one)).getBinding().stop.performClick();
        // get(1) relies on getAllAlarms returning rows in insertion order, since the one-time
        // alarm was stored second.
        assertFalse(dao.getAllAlarms().get(1).isEnabled());
    }

    @Test
    public void notificationButtonsSnoozeAndStop() {
        Calendar day = inTwoDays(7, 30);
        Alarm a = saved(7, 30, day.get(Calendar.DAY_OF_WEEK), true);
        Notification n = ring(a);
        AlarmActivity act = screen(n);
        long before = System.currentTimeMillis();
        // The action's saved intent goes straight to NotificationActionReceiver. Its work finishes
        // off the main thread, hence the await.
        press(n, 0);
        await(act::isFinishing); // the last step of the receiver's work
        long at = trigger(a.getAlarmId());
        assertTrue(at >= before + 5 * 60000 && at <= System.currentTimeMillis() + 5 * 60000);
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(a.getAlarmId()));

        press(n, 1);
        // Stop, through action 1, re-arms the repeating alarm at its weekday two days ahead.
        await(() -> trigger(a.getAlarmId()) == day.getTimeInMillis());

        Alarm one = saved(8, 0, 0, true);
        press(ring(one), 1);
        // Stop on a one-time alarm's notification switches that alarm off.
        await(() -> !dao.getAllAlarms().get(1).isEnabled());
    }

    @Test
    public void eachAlarmNotificationActsOnItsOwnAlarm() {
        Alarm first = saved(7, 30, 0, true);
        Notification n = ring(first);
        ring(saved(8, 0, 0, true));
        // While a second alarm is also ringing, both buttons and the swipe-away intent of the
        // first notification still carry the first alarm's id. -1 is the default for a missing
        // extra.
        for (PendingIntent p : new PendingIntent[]{n.actions[0].actionIntent, n.actions[1].actionIntent, n.deleteIntent})
            assertEquals(first.getAlarmId(), shadowOf(p).getSavedIntent().getIntExtra("ALARM_ID", -1));
        assertEquals("07:30", screen(n).getBinding().time.getText().toString());
    }

    @Test
    public void aSoundThatCannotBeReadLeavesTheRingingScreenUpSilent() {
        String gone = "content://media/internal/audio/media/404";
        // Registering an IOException makes the shadow player fail when it is given this URI as its
        // data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(gone)), new java.io.IOException("gone"));
        dao.insertAlarm(new Alarm(0, 7, 30, true, false, 5, false, false, false, false, false, false, false, "Gym", gone, false));
        // The ringing screen is launched directly with the serialized alarm, without a
        // notification.
        Intent ring = new Intent(app, AlarmActivity.class).putExtra("from", "AlarmReceiver")
                .putExtra("alarm", new AlarmSerializer().serialize(dao.getAllAlarms().get(0)));
        // With the fade both off and on, the screen still shows the time and keeps no media
        // player.
        for (boolean fade : new boolean[]{false, true}) {
            app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("alarmVolumeGradually", fade).commit();
            AlarmActivity act = Robolectric.buildActivity(AlarmActivity.class, ring).setup().get();
            assertEquals("07:30", act.getBinding().time.getText().toString());
            assertNull(act.getMediaPlayer());
        }
    }

    @Test
    public void todaysWeekdayWhoseTimeHasPassedCountsFromNextWeek() {
        Calendar past = Calendar.getInstance();
        // The alarm is set 2 minutes in the past on today's weekday, taken from the same shifted
        // Calendar so the day matches even around midnight.
        past.add(Calendar.MINUTE, -2);
        Alarm a = saved(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE), past.get(Calendar.DAY_OF_WEEK), false);
        // The next ring is 7 days minus 2 minutes away, or 6 days 23 h 58 min, so both toasts
        // report 6 whole days.
        String week = " 6 " + app.getString(R.string.days);
        AlarmListFragment f = list(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> f.getAlarms().size() == 1);
        row(f).alarmSwitch.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(week));
        Intent edit = new Intent(app, EditAlarmActivity.class).putExtra("alarm", new AlarmSerializer().serialize(a));
        // Saving the unchanged alarm from the editor must produce the same countdown as the list
        // switch.
        Robolectric.buildActivity(EditAlarmActivity.class, edit).setup().get().getBinding().save.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(week));
    }

    private void press(Notification n, int action) {
        // Delivers the chosen button's saved intent straight to NotificationActionReceiver, as
        // tapping it would.
        new NotificationActionReceiver().onReceive(app, shadowOf(n.actions[action].actionIntent).getSavedIntent());
    }

    @Test
    public void bootReArmsAlarmsRemindersWakeupAndBedtime() {
        Calendar day = inTwoDays(7, 30);
        Alarm repeat = saved(7, 30, day.get(Calendar.DAY_OF_WEEK), true);
        Alarm off = saved(9, 0, 0, false);
        Alarm one = saved(8, 0, 0, true);
        long ahead = System.currentTimeMillis() + 3600000L;
        // One reminder lies an hour ahead and the other an hour in the past. Only the first is
        // expected to be scheduled after boot.
        dao.insertReminder(new ReminderItem.Reminder(0, 1, ahead, "Call", SOUND, false));
        dao.insertReminder(new ReminderItem.Reminder(0, 1, ahead - 7200000L, "Gone", SOUND, false));
        // The seeded wake-up (07:00) and bedtime (23:00, reminder 15 min before), every day: on.
        AlarmDatabase.getDatabase(app).getOpenHelper().getWritableDatabase().execSQL("UPDATE wakeup SET isEnabled = 1");
        // Direct SQL turns on the seeded wake-up and bedtime rows without going through any
        // screen.
        AlarmDatabase.getDatabase(app).getOpenHelper().getWritableDatabase().execSQL("UPDATE bedtime SET isEnabled = 1");

        new BootReceiver().onReceive(app, new Intent("android.intent.action.TIME_SET"));
        // A TIME_SET broadcast schedules nothing.
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        // BOOT_COMPLETED re-arms every enabled alarm at its next ring and skips the disabled one.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals((Long) day.getTimeInMillis(), trigger(repeat.getAlarmId()));
        assertEquals((Long) once(8, 0), trigger(one.getAlarmId()));
        assertNull(trigger(off.getAlarmId()));
        assertEquals(Collections.singletonList(ahead), triggers(ReminderReceiver.class));
        assertEquals(Collections.singletonList(once(7, 0)), triggers(WakeupAlarmReceiver.class));
        // The bedtime broadcast is set 15 minutes before 23:00, which is 22:45. The wake-up is set
        // at 07:00. Each uses the next occurrence, as once() computes it.
        assertEquals(Collections.singletonList(once(22, 45)), triggers(BedtimeNotificationReceiver.class));
        // Boot also leaves exactly one pending JobScheduler job.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void withoutExactAlarmPermissionTheSettingsScreenOpensInstead() {
        // Revokes the exact-alarm permission for this test only, since setUp grants it again
        // before the next one.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Calendar day = inTwoDays(7, 30);
        Alarm a = saved(7, 30, day.get(Calendar.DAY_OF_WEEK), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlarmListFragment f = list(main);
        await(() -> f.getAlarms().size() == 1);
        row(f).alarmSwitch.performClick();
        // With the permission revoked, switching the alarm on schedules nothing and opens the
        // system's exact-alarm request screen.
        assertNull(trigger(a.getAlarmId()));
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(main).getNextStartedActivity().getAction());

        EditAlarmActivity e = Robolectric.buildActivity(EditAlarmActivity.class, new Intent(app, EditAlarmActivity.class).putExtra("new", true)).setup().get();
        e.getBinding().save.performClick();
        // The editor still stores the new alarm, giving two rows, but nothing is scheduled and the
        // same settings screen is opened.
        assertEquals(2, dao.getAllAlarms().size());
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(e).getNextStartedActivity().getAction());
    }
}
