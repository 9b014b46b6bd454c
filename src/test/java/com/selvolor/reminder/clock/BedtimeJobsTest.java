/*
 * Robolectric tests for the bedtime tab: editing and saving the bedtime and wake-up schedules, the
 * bedtime reminder notification, the wake-up ring with its Snooze and Dismiss buttons, and sleep
 * sounds fetched from a local HTTP catalogue, played, paused and stopped by a timer. Scheduled
 * broadcasts are found in the shadow AlarmManager by target receiver. Notifications are read by
 * fixed ids: 3333 for the bedtime reminder and 1 for the wake-up. The catalogue's address reaches
 * the app through the "clock.catalogue.url" system property. tearDown stops the server, clears
 * that property and closes the database singleton, so every test starts from freshly seeded rows.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selvolor.reminder.clock.databinding.ActivityEditScheduleBinding;
import com.selvolor.reminder.clock.model.Bedtime;
import com.selvolor.reminder.clock.model.Music;
import com.selvolor.reminder.clock.model.Wakeup;
import com.selvolor.reminder.clock.receivers.BedtimeNotificationReceiver;
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver;
import com.selvolor.reminder.clock.receivers.WakeupAlarmReceiver;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.EditBedtimeActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.EditWakeUpActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class BedtimeJobsTest {
    /**
     * The Robolectric application, together with its alarm and notification services, used by
     * every test and helper.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Stays null unless a test calls startCatalogue, so tearDown only stops a server that was
     * started.
     */
    private HttpServer server;
    /** Media length the shadow player reports: longer than any timer, as its looping restarts spin the looper. */
    private static final int LONG_SOUND = 3600000;

    @Before
    public void setUp() {
        // Written synchronously before any activity is built, so the English strings asserted
        // below apply.
        ctx.getSharedPreferences("MyPrefs", 0).edit().putInt("startup", 1).putString("selLanguage", "en").commit();
        // Exact alarms are allowed unless a test revokes the permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the catalogue server without delay, so the next test's server can bind a fresh
        // port.
        if (server != null) server.stop(0);
        System.clearProperty("clock.catalogue.url");
        // The database is a process-wide singleton: start each test from a fresh one.
        Field f = AlarmDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Closing before nulling releases the old connection, and the next dao() call then builds
        // a new, freshly seeded database.
        AlarmDatabase db = (AlarmDatabase) f.get(null);
        if (db != null) db.close();
        f.set(null, null);
    }

    // Job 1: from the bedtime tab both schedules are edited, saved, scheduled and shown.
    @Test
    public void bedtimeTabEditsSavesAndSchedulesBothSchedules() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BedtimeFragment tab = bedtimeTab(main.get());

        tab.binding.layoutBedtimeCard.performClick();
        EditBedtimeActivity bed = open(main.get(), EditBedtimeActivity.class);
        // Hour 10 with amPm value 2 is saved as 22, as checked on the next stored row.
        setTime(bed.binding, 10, 30, 2);
        bed.binding.enableSwitch.setChecked(true);
        bed.binding.daySaturday.setChecked(false);
        bed.binding.daySunday.setChecked(false);
        bed.binding.save.performClick();
        assertTrue(bed.isFinishing());
        Bedtime b = dao().getBedtime();
        // The list compares hour, minute, enabled, Sunday and Monday in one assertion.
        assertEquals(Arrays.asList(22, 30, true, false, true), Arrays.asList(b.getHour(), b.getMinute(), b.isEnabled(), b.getSunday(), b.getMonday()));
        // The reminder broadcast fires 15 minutes early, so adding 15 minutes back recovers 22:30.
        // Its day must be a weekday, because Saturday and Sunday were unchecked.
        Calendar at = cal(alarmFor(BedtimeNotificationReceiver.class).triggerAtTime + 15 * 60000L);
        assertEquals(Arrays.asList(22, 30), Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertFalse(at.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);

        tab.binding.layoutWakeupCard.performClick();
        EditWakeUpActivity wake = open(main.get(), EditWakeUpActivity.class);
        // Hour 6 with amPm value 1 is saved as 06:45. Unlike the bedtime reminder, the wake-up
        // broadcast is scheduled at the time itself.
        setTime(wake.binding, 6, 45, 1);
        wake.binding.enableSwitch.setChecked(true);
        wake.binding.save.performClick();
        assertTrue(wake.isFinishing());
        Wakeup w = dao().getWakeup();
        assertEquals(Arrays.asList(6, 45, true), Arrays.asList(w.getHour(), w.getMinute(), w.isEnabled()));
        at = cal(alarmFor(WakeupAlarmReceiver.class).triggerAtTime);
        assertEquals(Arrays.asList(6, 45), Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        // Pausing and resuming the main activity refreshes the tab's cards with the saved values.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        // The cards use a 12-hour clock with no leading zero, and the days appear as a
        // comma-separated list of short names.
        assertEquals("10:30 PM", tab.binding.bedtimeTime.getText().toString());
        assertEquals("Mon, Tue, Wed, Thu, Fri", tab.binding.bedtimeDays.getText().toString());
        assertEquals("6:45 AM", tab.binding.wakeupTime.getText().toString());
        assertEquals(ctx.getString(R.string.bedtime_on), tab.binding.wakeupStatus.getText().toString());
    }

    // Job 2: the bedtime reminder says how soon bedtime starts and opens the main screen on the bedtime tab.
    @Test
    public void bedtimeNotificationOpensBedtimeTab() {
        // Fires the reminder receiver directly with the seeded bedtime serialized into the
        // "bedtime" extra.
        Intent fired = new Intent(ctx, BedtimeNotificationReceiver.class).putExtra("bedtime", new AlarmSerializer().serialize(dao().getBedtime()));
        new BedtimeNotificationReceiver().onReceive(ctx, fired);
        Notification n = shadowOf(nm).getNotification(3333);
        assertEquals(ctx.getString(R.string.your_bedtime_start_after_15_minute), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        // The notification's content intent opens the main screen on pager page 3, the same page
        // bedtimeTab() expects.
        assertEquals(3, m.getBinding().pager.getCurrentItem());
    }

    // A bedtime set for two days, today and in two days, reminds today, then arms the other day.
    @Test
    public void bedtimeReminderArmsTheNextChosenDay() {
        Calendar today = Calendar.getInstance();
        Calendar second = cal(today.getTimeInMillis() + 2 * 24 * 3600000L);
        // Indexed by Calendar.DAY_OF_WEEK (1 to 7), so index 0 is unused. Only today's weekday and
        // the weekday two days on are set.
        boolean[] on = new boolean[8];
        on[today.get(Calendar.DAY_OF_WEEK)] = on[second.get(Calendar.DAY_OF_WEEK)] = true;
        // Fired 15 minutes before this minute's bedtime, as it is reached.
        Bedtime bedtime = new Bedtime(1, today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE), true, true, 15,
                on[Calendar.MONDAY], on[Calendar.TUESDAY], on[Calendar.WEDNESDAY], on[Calendar.THURSDAY], on[Calendar.FRIDAY], on[Calendar.SATURDAY], on[Calendar.SUNDAY], null);
        new BedtimeNotificationReceiver().onReceive(ctx, new Intent(ctx, BedtimeNotificationReceiver.class).putExtra("bedtime", new AlarmSerializer().serialize(bedtime)));
        assertNotNull(shadowOf(nm).getNotification(3333));
        // After reminding, the receiver arms the next chosen day. Adding the 15 minutes back lands
        // on the second day at the same hour and minute.
        Calendar next = cal(alarmFor(BedtimeNotificationReceiver.class).triggerAtTime + 15 * 60000L);
        assertEquals(second.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(Arrays.asList(bedtime.getHour(), bedtime.getMinute()), Arrays.asList(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE)));
    }

    // Job 3: the scheduled wake-up rings with Snooze and Dismiss, and both work.
    @Test
    public void wakeupRingsAndSnoozeAndDismissWork() {
        // Schedules the seeded wake-up. Its PendingIntent is cancelled so the schedule is empty,
        // and its saved intent is then fired by hand.
        NotificationActionReceiver.Companion.scheduleWakeup(ctx, dao().getWakeup());
        ScheduledAlarm scheduled = alarmFor(WakeupAlarmReceiver.class);
        am.cancel(scheduled.operation);
        Intent fired = shadowOf(scheduled.operation).getSavedIntent();

        new WakeupAlarmReceiver().onReceive(ctx, fired);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(Arrays.asList("Snooze", "Dismiss"), Arrays.asList(n.actions[0].title.toString(), n.actions[1].title.toString()));
        long before = System.currentTimeMillis();
        new NotificationActionReceiver().onReceive(ctx, shadowOf(n.actions[0].actionIntent).getSavedIntent());
        // Snooze is handled off the main thread, so the test waits until a new broadcast appears
        // in the schedule.
        await(() -> !shadowOf(am).getScheduledAlarms().isEmpty());
        long snoozed = alarmFor(WakeupAlarmReceiver.class).triggerAtTime - before;
        // The snoozed ring is 5 minutes after the click, with up to 10 s allowed for the
        // background step.
        assertTrue(snoozed >= 5 * 60000L && snoozed < 5 * 60000L + 10000L);
        assertNull(shadowOf(nm).getNotification(1));

        am.cancel(scheduled.operation);
        // The original broadcast is cancelled and fired again so the second notification can be
        // dismissed.
        new WakeupAlarmReceiver().onReceive(ctx, fired);
        n = shadowOf(nm).getNotification(1);
        new NotificationActionReceiver().onReceive(ctx, shadowOf(n.actions[1].actionIntent).getSavedIntent());
        await(() -> !shadowOf(am).getScheduledAlarms().isEmpty());
        assertNull(shadowOf(nm).getNotification(1));
        // Every day is chosen, so Dismiss sets the next 07:00.
        Calendar at = cal(alarmFor(WakeupAlarmReceiver.class).triggerAtTime);
        assertEquals(Arrays.asList(7, 0), Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        // With vibration off, the ring's channel stays still.
        AlarmDatabase.getDatabase(ctx).getOpenHelper().getWritableDatabase().execSQL("UPDATE wakeup SET vibrate = 0");
        new WakeupAlarmReceiver().onReceive(ctx, new Intent().putExtra("wakeup", new AlarmSerializer().serialize(dao().getWakeup())));
        assertFalse(nm.getNotificationChannel(shadowOf(nm).getNotification(1).getChannelId()).shouldVibrate());
    }

    // Job 4: a sleep sound is fetched, chosen and played looped; pause/play work; the 15 min timer stops it.
    @Test
    public void sleepSoundIsFetchedChosenPlayedAndStoppedByTimer() throws Exception {
        String base = startCatalogue();
        // The catalogue's waves.wav URL is registered with ShadowMediaPlayer, with the long length
        // so looping never ends the sound during the timer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/sounds/waves.wav"), new MediaInfo(LONG_SOUND, 0));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        bedtimeTab(main.get()).binding.sleepSounds.performClick();
        ActivityController<BedtimeActivity> bed = Robolectric.buildActivity(BedtimeActivity.class, next(main.get(), BedtimeActivity.class)).setup();
        // The bedtime screen has no player until a sound is chosen.
        assertNull(bed.get().mediaPlayer);

        SleepSoundsActivity list = chooseSound(bed, 2);
        // The fetched list has "Silent" first, so row 2 is "Waves". Choosing it stores it through
        // the DAO and starts a preview in the list screen.
        assertEquals(Arrays.asList("Silent", "Rain", "Waves", "Forest"), names(list.getSounds()));
        assertEquals("Waves", dao().getSound().getName());
        assertTrue(list.getMediaPlayer().isPlaying());
        backTo(bed, list);

        MediaPlayer mp = bed.get().mediaPlayer;
        assertEquals(State.STARTED, ((ShadowMediaPlayer) Shadow.extract(mp)).getState());
        // Back on the bedtime screen, the chosen sound plays on loop. The play button toggles
        // between PAUSED and playing.
        assertTrue(mp.isLooping());
        assertEquals("Waves", bed.get().getBinding().nameText.getText().toString());
        bed.get().getBinding().playButton.performClick();
        assertEquals(State.PAUSED, ((ShadowMediaPlayer) Shadow.extract(mp)).getState());
        bed.get().getBinding().playButton.performClick();
        assertTrue(mp.isPlaying());

        // The default 15-minute timer has not fired 2 s before it ends. One second past the end it
        // has released the player (state END) and cleared the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).minusSeconds(2));
        assertTrue(mp.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(bed.get().mediaPlayer);
        assertEquals(State.END, ((ShadowMediaPlayer) Shadow.extract(mp)).getState());
    }

    // Rules of saving: no reminder or off leaves nothing pending; a wake-up with no day is a one-shot
    // within a day; without the exact-alarm permission nothing is set and the settings screen opens.
    @Test
    public void saveRules() {
        // The seeded bedtime, once enabled, leaves exactly one pending reminder broadcast.
        EditBedtimeActivity bed = Robolectric.buildActivity(EditBedtimeActivity.class).setup().get();
        bed.binding.enableSwitch.setChecked(true);
        bed.binding.save.performClick();
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        bed = Robolectric.buildActivity(EditBedtimeActivity.class).setup().get();
        bed.binding.enableSwitch.setChecked(false);
        // Saving it disabled cancels that reminder, leaving nothing scheduled.
        bed.binding.save.performClick();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        bed = Robolectric.buildActivity(EditBedtimeActivity.class).setup().get();
        bed.binding.enableSwitch.setChecked(true);
        bed.binding.layoutReminder.performClick();
        // Reminder option 0 stores a notification time of 0, so even an enabled bedtime schedules
        // nothing.
        pickDialogItem(0);
        assertEquals(ctx.getResources().getStringArray(R.array.bedtime_reminder_labels)[0], bed.binding.reminderTime.getText().toString());
        bed.binding.save.performClick();
        assertEquals(0, dao().getBedtime().getNotificationTime());
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        EditWakeUpActivity wake = Robolectric.buildActivity(EditWakeUpActivity.class).setup().get();
        wake.binding.enableSwitch.setChecked(true);
        ActivityEditScheduleBinding b = wake.binding;
        for (android.widget.CheckBox day : Arrays.asList(b.dayMonday, b.dayTuesday, b.dayWednesday, b.dayThursday, b.dayFriday, b.daySaturday, b.daySunday)) {
            day.setChecked(false);
        }
        long now = System.currentTimeMillis();
        wake.binding.save.performClick();
        // With every day cleared, the wake-up rings once, within the next 24 hours.
        long in = alarmFor(WakeupAlarmReceiver.class).triggerAtTime - now;
        assertTrue(in > 0 && in <= 24 * 3600000L);

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // The earlier wake-up is cancelled so the emptiness check below refers only to this save.
        am.cancel(alarmFor(WakeupAlarmReceiver.class).operation);
        wake = Robolectric.buildActivity(EditWakeUpActivity.class).setup().get();
        wake.binding.save.performClick();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
        // Without the permission, saving shows the allow-exact-alarms toast and opens the system
        // request screen instead of scheduling.
        assertEquals(ctx.getString(R.string.please_allow_exact_alarms_for_this_app), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(wake).getNextStartedActivity().getAction());
    }

    // Rules of the sleep sounds: a failed fetch leaves the list empty; "Silent" plays nothing; the
    // chosen sleep timer (5 min) stops the sound; a paused sound is not stopped by the timer.
    @Test
    public void sleepSoundRules() throws Exception {
        String base = startCatalogue();
        // An unknown path on the catalogue server, used to produce a failed fetch.
        System.setProperty("clock.catalogue.url", base + "/api/missing");
        ActivityController<SleepSoundsActivity> failed = Robolectric.buildActivity(SleepSoundsActivity.class).setup();
        // "Error: 404" comes back as text, which fails to parse on the main thread.
        await(() -> ShadowLog.getLogsForTag("MusicFetch").stream().anyMatch(l -> l.msg.startsWith("JSON parsing error")));
        assertEquals(0, failed.get().binding.soundsRecycler.getAdapter().getItemCount());
        // After the failure the list stays empty and the progress view stays visible.
        assertEquals(View.VISIBLE, failed.get().binding.progress.getVisibility());
        // The failed screen is torn down before the property points back at the real catalogue.
        failed.pause().stop().destroy();

        System.setProperty("clock.catalogue.url", base + "/api/dynamic-api-new/clock-app-music");
        ActivityController<BedtimeActivity> bed = Robolectric.buildActivity(BedtimeActivity.class).setup();
        // Row 0, "Silent", is stored as the choice but plays nothing, and the bedtime screen keeps
        // no player.
        SleepSoundsActivity list = chooseSound(bed, 0);
        assertEquals("Silent", dao().getSound().getName());
        assertFalse(list.getMediaPlayer().isPlaying());
        backTo(bed, list);
        assertNull(bed.get().mediaPlayer);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/sounds/rain.wav"), new MediaInfo(LONG_SOUND, 0));
        // Row 1 is "Rain", whose URL was registered just above.
        list = chooseSound(bed, 1);
        backTo(bed, list);
        bed.get().getBinding().stopSoundLayout.performClick();
        pickDialogItem(0);
        // Timer option 0 sets a 5-minute countdown, shown as "05:00". Five minutes and one second
        // later the player has been released.
        assertEquals("05:00", bed.get().getBinding().timeText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        assertNull(bed.get().mediaPlayer);

        bed.get().getBinding().playButton.performClick();
        ShadowLooper.idleMainLooper();
        MediaPlayer mp = bed.get().mediaPlayer;
        // Play starts a new player after the timer released the old one. Pausing it and then
        // idling 20 minutes leaves the same player in PAUSED, so the timer does not release a
        // paused sound.
        assertTrue(mp.isPlaying());
        bed.get().getBinding().playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertSame(mp, bed.get().mediaPlayer);
        assertEquals(State.PAUSED, ((ShadowMediaPlayer) Shadow.extract(mp)).getState());
    }

    private String startCatalogue() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from the server.
        server = CatalogueServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the app at the working catalogue endpoint. The returned base lets tests build the
        // sound file URLs.
        System.setProperty("clock.catalogue.url", base + "/api/dynamic-api-new/clock-app-music");
        return base;
    }

    /** Opens the sleep sounds list from the bedtime screen, waits for the catalogue and taps row [row]. */
    private SleepSoundsActivity chooseSound(ActivityController<BedtimeActivity> bed, int row) {
        bed.get().getBinding().chooseSoundButton.performClick();
        Intent intent = next(bed.get(), SleepSoundsActivity.class);
        // The bedtime screen is paused and stopped as the list covers it. backTo later restarts
        // and resumes it.
        bed.pause().stop();
        SleepSoundsActivity list = Robolectric.buildActivity(SleepSoundsActivity.class, intent).setup().get();
        // The progress view turns GONE once the catalogue has loaded.
        await(() -> list.binding.progress.getVisibility() == View.GONE);
        // 100 ms of simulated time runs pending main-thread work before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.binding.soundsRecycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return list;
    }

    private void backTo(ActivityController<BedtimeActivity> bed, SleepSoundsActivity list) {
        // Back finishes the list. Restarting and resuming the bedtime screen runs its lifecycle
        // callbacks again, after which it shows and plays the chosen sound.
        list.getOnBackPressedDispatcher().onBackPressed();
        bed.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> names(List<Music> sounds) {
        List<String> out = new ArrayList<>();
        for (Music m : sounds) out.add(m.getName());
        return out;
    }

    private static void pickDialogItem(int which) {
        // The latest dialog must be an androidx AlertDialog with a list, or the cast fails.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(which);
        ShadowLooper.idleMainLooper();
    }

    private BedtimeFragment bedtimeTab(MainActivity main) {
        // The bedtime entry moves the pager to page 3.
        main.getBinding().layoutBedtime.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, main.getBinding().pager.getCurrentItem());
        // Drains every activity start recorded so far, so later next() calls see only the start a
        // test triggers.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BedtimeFragment) return (BedtimeFragment) f;
        }
        throw new AssertionError("no bedtime tab");
    }

    private static Intent next(android.app.Activity from, Class<?> target) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started activity targets the expected class.
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> target) {
        return Robolectric.buildActivity(target, next(from, target)).setup().get();
    }

    /**
     * amPm value 1 is AM and value 2 is PM, as the saved hours in the first test show.
     */
    private static void setTime(ActivityEditScheduleBinding b, int hour, int minute, int amPm) {
        b.hourPicker.setValue(hour);
        b.minutePicker.setValue(minute);
        b.amPmPicker.setValue(amPm);
    }

    private ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Returns the first scheduled broadcast aimed at this receiver, and throws an
            // AssertionError if there is none.
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
        }
        throw new AssertionError("nothing scheduled for " + receiver.getSimpleName());
    }

    private static Calendar cal(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private AlarmDao dao() {
        // The database is looked up on every call, so each test reaches the fresh instance created
        // after tearDown's reset.
        return AlarmDatabase.getDatabase(ctx).alarmDao();
    }

    /** Waits, by bounded polling of the main looper, for work on background threads to finish. */
    private static void await(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) Shadow.extract(Looper.getMainLooper());
        // At most 400 turns, each waiting up to 25 ms for a main-thread message and then running
        // what is queued. Background work gets about 10 s in all before the final assertion fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            main.poll(25);
            main.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
