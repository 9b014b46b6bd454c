/*
 * Robolectric tests that drive the reminder tab, the add and edit screen, and a reminder firing,
 * from start to end, against the real dao, the shadow AlarmManager and the NotificationManager.
 * setUp stores the startup and language prefs, the device alarm sound and a locked keyguard, and
 * empties the reminders table. Each test then seeds rows through the dao or
 * AddReminderActivity.Companion.scheduleAlarm, clicks through the UI, and checks stored rows,
 * scheduled alarms, started intents and posted notifications. Activities that the app starts are
 * only recorded, so the tests rebuild them from the captured intent. Work that finishes later on
 * the main looper is waited for with await.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.selvolor.reminder.clock.model.ReminderItem;
import com.selvolor.reminder.clock.model.ReminderItem.Reminder;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.receivers.ReminderReceiver;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity;
import com.selvolor.reminder.clock.view.activities.alarm.TimerActivity;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;
import com.selvolor.reminder.clock.view.activities.reminder.ReminderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The reminder tab, adding/editing a reminder, and a reminder firing. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    /**
     * setUp writes this as the system default alarm sound, and addFromMainStoresAndSchedules
     * expects a new reminder with no chosen sound to store it.
     */
    private static final String SOUND = "content://media/internal/audio/media/7";
    private Application app;
    private AlarmDao dao;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are in place before any activity in the test
        // reads them.
        app.getSharedPreferences("MyPrefs", 0).edit().putInt("startup", 1).putString("selLanguage", "en").commit();
        // The shadow reports that exact alarms are allowed, and the tests then expect a scheduled
        // alarm whenever a reminder is saved.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A device has a default alarm sound. The ring screen shows over a locked screen (unlocked,
        // Robolectric's requestDismissKeyguard calls the null callback the app passes).
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, SOUND);
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        dao = AlarmDatabase.getDatabase(app).alarmDao(); // a singleton: rows outlive a test
        // Deleting every row gives each test an empty table, so the counts and sizes asserted
        // below are exact.
        for (Reminder r : dao.getAllReminders()) dao.deleteReminder(r.getReminderId());
        alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        notifications = app.getSystemService(NotificationManager.class);
    }

    /** The IO-thread loads land on the main looper; run it until they have. */
    private static void await(BooleanSupplier done) {
        // The cap is ten seconds of wall-clock time. The loop idles at least once even when done
        // is already true, and the final assert fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 10_000;
        do ShadowLooper.idleMainLooper(); while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns epoch millis for today shifted by days, at hour:minute local time with seconds and
     * millis zeroed. For example, at(1, 22, 30) is tomorrow at 22:30:00.000, and a negative days
     * value gives a past time. Stored times are compared to this value exactly, so the zeroing
     * matters.
     */
    private static long at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private MainActivity reminderTab() {
        // setup runs the activity up to resumed, and the click switches to the reminder tab. The
        // idle lets the fragment transaction run, and clearing the started activities drops
        // intents fired during start-up, so the next getNextStartedActivity returns one the test
        // caused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().layoutReminder.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * Looks the fragment up by type among those attached to the activity, and fails the test if
     * none is there.
     */
    private static ReminderListFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ReminderListFragment) return (ReminderListFragment) f;
        throw new AssertionError("no reminder tab");
    }

    private static List<ReminderItem> rows(ReminderListFragment tab) {
        // The items include header rows as well as reminders, so one header plus two reminders
        // gives a size of three.
        return ((ReminderAdapter) tab.getBinding().upcomingRemindersRecyclerview.getAdapter()).getItems();
    }

    /**
     * Only the year, month and day of when reach the dialog, so its time of day is ignored. The
     * positive button confirms the date, and the idle flushes any work it posts.
     */
    private static void pickDate(View dateRow, long when) {
        dateRow.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(when);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the row's popup on the reminder tab and clicks one of its entries. */
    private static void rowMenu(ReminderListFragment tab, int position, int entry) {
        RecyclerView list = tab.getBinding().upcomingRemindersRecyclerview;
        // A RecyclerView creates no view holders until it is measured and laid out. The exact
        // 1000×2000 size gives the rows room, so findViewHolderForAdapterPosition does not return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reminder_item_menu).performClick();
        // The row's menu opens as a PopupWindow, which is found through the application shadow.
        // entry is a view id inside its content.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabShowsUpcomingAndCountsAndOpensCategory() {
        // Two type-1 reminders, one two days ahead and one yesterday, plus a type-3 reminder
        // tomorrow. The birthday count of 2 includes the past row, but the list holds only the two
        // upcoming ones behind one header, with Pills (tomorrow) before Mum (in two days).
        dao.insertReminder(new Reminder(0, 1, at(2, 9, 0), "Mum", null, true));
        dao.insertReminder(new Reminder(0, 1, at(-1, 9, 0), "Gone", null, true));
        dao.insertReminder(new Reminder(0, 3, at(1, 9, 0), "Pills", null, false));
        MainActivity main = reminderTab();
        ReminderListFragment tab = tab(main);
        // The counts fill in after an asynchronous load, so the test waits for the birthday count,
        // and the later assertions expect the rest to be in place by then.
        await(() -> "2".contentEquals(tab.getBinding().countBirthday.getText()));
        assertEquals("1", tab.getBinding().countMedicine.getText().toString());
        assertEquals("0", tab.getBinding().countExercise.getText().toString());
        List<ReminderItem> rows = rows(tab);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0) instanceof ReminderItem.Header);
        assertEquals("Pills", ((Reminder) rows.get(1)).getTitle());
        assertEquals("Mum", ((Reminder) rows.get(2)).getTitle());

        // The medicine button opens ReminderActivity with type 3, the type of Pills. That screen,
        // built from the captured intent, lists only the one type-3 reminder.
        tab.getBinding().btnMedicine.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("type", -1));
        ReminderActivity category = Robolectric.buildActivity(ReminderActivity.class, open).setup().get();
        assertEquals(1, category.reminders.size());
        assertEquals("Pills", category.reminders.get(0).getTitle());
    }

    @Test
    public void addFromMainStoresAndSchedules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        // The FAB opens the menu, and its second entry records an intent for the add screen, which
        // is then built by hand.
        main.getBinding().fabMain.performClick();
        main.getBinding().menuViewSecond.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, open).setup().get();
        ActivityAddReminderBinding b = add.getBinding();
        b.reminderText.setText("Call mum");
        // The date is tomorrow at 00:00 and no time is picked, yet the stored time is expected to
        // be tomorrow at 12:00. The time of day therefore comes from the screen's own default, not
        // from the picked date.
        pickDate(b.reminderDate, at(1, 0, 0));
        // Clicking the layout toggles the switch, so the expected value is the opposite of its
        // current state, and the test holds whichever default the screen has.
        boolean vibrate = !b.vibrationSwitch.isChecked();
        b.vibrationLayout.performClick();
        b.saveButton.performClick();

        List<Reminder> all = dao.getAllReminders();
        assertEquals(1, all.size());
        Reminder r = all.get(0);
        assertEquals("Call mum", r.getTitle());
        assertEquals(Integer.valueOf(1), r.getType()); // the carousel's first item, birthday
        assertEquals(at(1, 12, 0), r.getTime());
        assertEquals(vibrate, r.getVibrate());
        assertEquals(SOUND, r.getSoundUri()); // the device's default alarm sound
        // The only alarm is an RTC_WAKEUP alarm at exactly the stored time. Its PendingIntent
        // targets ReminderReceiver and carries the new row id as reminderId.
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(r.getTime(), alarm.getTriggerAtMs());
        Intent fire = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderReceiver.class.getName(), fire.getComponent().getClassName());
        assertEquals(r.getReminderId(), fire.getLongExtra("reminderId", -1));
        assertTrue(add.isFinishing());
    }

    @Test
    public void pastTimeIsRefused() {
        // The screen is opened directly with type 2, the category that the final assertion expects
        // to be kept.
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class,
                new Intent(app, AddReminderActivity.class).putExtra("type", 2)).setup().get();
        ActivityAddReminderBinding b = add.getBinding();
        // The label is captured before the pick, to show later that a refused pick leaves it
        // unchanged.
        CharSequence shown = b.selectedTime.getText().toString();
        // Yesterday at 22:30 lies in the past. Pressing OK in the picker shows the
        // invalid_schedule_time toast and keeps the old label, and saving is refused too: no row,
        // no alarm, and the screen stays open.
        pickDate(b.reminderDate, at(-1, 0, 0));
        b.reminderTimeLayout.performClick();
        ShadowLooper.idleMainLooper();
        // The picker is a fragment tagged reminder_time, and the idle lets it attach before the
        // lookup.
        MaterialTimePicker picker = (MaterialTimePicker) add.getSupportFragmentManager().findFragmentByTag("reminder_time");
        picker.setHour(22);
        picker.setMinute(30);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        String refused = add.getString(R.string.invalid_schedule_time);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(shown, b.selectedTime.getText().toString());
        // Resetting the toasts makes the next assertion prove that the save press showed its own
        // toast, not the one from the picker.
        ShadowToast.reset();
        b.saveButton.performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getAllReminders().isEmpty());
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(add.isFinishing());

        // The same picked time on a later day is kept as 22:30, in the category it was opened with.
        pickDate(b.reminderDate, at(1, 0, 0));
        // get(0) relies on the refused save having stored nothing, so this save's row is the only
        // one.
        b.saveButton.performClick();
        Reminder r = dao.getAllReminders().get(0);
        assertEquals(at(1, 22, 30), r.getTime());
        assertEquals(Integer.valueOf(2), r.getType());
    }

    @Test
    public void rowMenuViewsEditsAndDeletes() {
        long time = at(1, 22, 30);
        // The row is inserted and its alarm scheduled by hand, so the tab shows one reminder and
        // one alarm exists before the menu actions. The awaited size of 2 is the header plus that
        // row.
        long id = dao.insertReminder(new Reminder(0, 4, time, "Exam", SOUND, true));
        AddReminderActivity.Companion.scheduleAlarm(app, new Reminder(id, 4, time, "Exam", SOUND, true), time, id, true, "Exam");
        MainActivity main = reminderTab();
        ReminderListFragment tab = tab(main);
        await(() -> rows(tab).size() == 2);

        // Position 0 is the header, so position 1 is the Exam row. View records an AlarmActivity
        // intent marked as coming from the reminder notification.
        rowMenu(tab, 1, R.id.reminder_menu_view);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("ReminderReceiver-Notification", view.getStringExtra("from"));

        // Edit passes edit=true, and the editor built from that intent opens pre-filled with the
        // title.
        rowMenu(tab, 1, R.id.reminder_menu_edit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("edit", false));
        AddReminderActivity editor = Robolectric.buildActivity(AddReminderActivity.class, edit).setup().get();
        assertEquals("Exam", editor.getBinding().reminderText.getText().toString());
        editor.getBinding().reminderText.setText("Exam 2");
        // Saving an edit updates the same row id instead of inserting a new one, and keeps the
        // 22:30 time. Exactly one alarm is still scheduled, so the alarm is replaced, not added.
        editor.getBinding().saveButton.performClick();
        List<Reminder> all = dao.getAllReminders();
        assertEquals(1, all.size());
        assertEquals(id, all.get(0).getReminderId());
        assertEquals("Exam 2", all.get(0).getTitle());
        assertEquals(time, all.get(0).getTime()); // the 24-hour time survives the edit
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Delete removes the row and cancels its alarm. The list refresh is asynchronous, hence
        // the await.
        rowMenu(tab, 1, R.id.reminder_menu_delete);
        await(() -> rows(tab).isEmpty());
        assertTrue(dao.getAllReminders().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedReminderNotifiesOpensRingScreenAndDone() throws Exception {
        long time = at(1, 8, 0);
        // The sound URI is null here, to show that firing works without a stored sound.
        long id = dao.insertReminder(new Reminder(0, 3, time, "Pills", null, true));
        AddReminderActivity.Companion.scheduleAlarm(app, new Reminder(id, 3, time, "Pills", null, true), time, id, true, "Pills");
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Sending the scheduled PendingIntent delivers the broadcast as the alarm would. Idling
        // runs the receiver, which posts a notification whose id is the reminder id cast to int.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification n = shadowOf(notifications).getNotification((int) id);
        assertNotNull(n);

        // The notification's content intent opens AlarmActivity in reminder mode, with Done as the
        // stop button. Pressing it cancels the notification and finishes the screen.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        AlarmActivity ring = Robolectric.buildActivity(AlarmActivity.class, tap).setup().get();
        assertEquals(View.VISIBLE, ring.binding.layoutReminder.getVisibility());
        assertEquals("Pills", ring.binding.reminderLabel.getText().toString());
        assertEquals(ring.getString(R.string.done), ring.binding.stop.getText().toString());
        ring.binding.stop.performClick();
        assertNull(shadowOf(notifications).getNotification((int) id));
        assertTrue(ring.isFinishing());

        // The notification's own Done (also sent when it is swiped away) clears it as well.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        shadowOf(notifications).getNotification((int) id).deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification((int) id));
    }

    @Test
    public void doneOfReminderOneLeavesTimerNotification() throws Exception {
        // TimerActivity is started with a serialized Timer. After three seconds of looper time,
        // notification 4321 is expected.
        Robolectric.buildActivity(TimerActivity.class, new Intent(app, TimerActivity.class)
                .putExtra("timer", new AlarmSerializer().serialize(new Timer(0, 0, 0, 1, "T")))).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Notification timerUp = shadowOf(notifications).getNotification(4321);
        assertNotNull(timerUp);
        long time = at(1, 8, 0);
        // This reminder is scheduled with id 1 and no dao row, with vibration off. Its
        // notification goes on a channel whose shouldVibrate is false.
        AddReminderActivity.Companion.scheduleAlarm(app, new Reminder(1, 2, time, "Tax", null, false), time, 1L, false, "Tax");
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(notifications).getNotification(1));
        assertFalse(notifications.getNotificationChannel(shadowOf(notifications).getNotification(1).getChannelId()).shouldVibrate());

        // The timer notification's deleteIntent cancels only id 4321, and the reminder
        // notification with id 1 stays, so each notification is cleared by its own id.
        timerUp.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(4321));
        assertNotNull(shadowOf(notifications).getNotification(1));
    }
}
