/*
 * Tests the database layer through the dao and through AlarmAppComponent, and checks
 * AlarmSerializer round trips. Before and after each test the static AlarmDatabase singleton is
 * closed and cleared by reflection, so the next getDatabase builds a new one. open then creates
 * the component and checks that its dao is the singleton's dao, so writes made through either one
 * are seen by both.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;

import com.selvolor.reminder.clock.model.Alarm;
import com.selvolor.reminder.clock.model.Bedtime;
import com.selvolor.reminder.clock.model.Music;
import com.selvolor.reminder.clock.model.ReminderItem;
import com.selvolor.reminder.clock.model.TimeZone;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.model.Wakeup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Round trips through the app's own database, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private AlarmDao dao;
    /**
     * Built after the reset in open; several tests mix its methods with direct dao calls on the
     * same tables.
     */
    private AlarmAppComponent vm;

    /** The database is an app-wide singleton: drop it so the next getDatabase opens a fresh one. */
    static void freshDatabase() throws Exception {
        // Reads the private static field "instance" by reflection; it is closed before being
        // cleared so the old handle is released.
        Field f = AlarmDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        if (f.get(null) != null) ((AlarmDatabase) f.get(null)).close();
        f.set(null, null);
    }

    @After
    public void close() throws Exception {
        freshDatabase();
    }

    @Before
    public void open() throws Exception {
        freshDatabase();
        vm = new AlarmAppComponent(RuntimeEnvironment.getApplication());
        dao = vm.alarmDao;
        // assertSame shows the component holds the same dao as the singleton.
        assertSame(dao, AlarmDatabase.getDatabase(RuntimeEnvironment.getApplication()).alarmDao());
    }

    private static Alarm alarm(int id, int hour, String title, String sound) {
        // Every fixture alarm has minute 30 and the same fixed flags and count; only id, hour,
        // title and sound differ.
        return new Alarm(id, hour, 30, true, false, 5, true, false, true, false, true, false, true, title, sound, true);
    }

    private Alarm alarmById(int id) {
        // A linear scan of all alarms; null when no alarm has the id.
        for (Alarm a : dao.getAllAlarms()) if (a.getAlarmId() == id) return a;
        return null;
    }

    @Test
    public void alarmsInsertUpdateStateDeleteInIdOrder() {
        // Passing id 0 makes updateAlarm insert; it returns the new id as a long, cast to int
        // here.
        int first = (int) vm.updateAlarm(alarm(0, 7, "Work", "content://s/1"));
        int second = (int) vm.updateAlarm(alarm(0, 6, "Gym", null));
        // The list comes back in insertion order, which is also id order, as checked on the next
        // line.
        assertEquals(Arrays.asList(alarm(first, 7, "Work", "content://s/1"), alarm(second, 6, "Gym", null)), dao.getAllAlarms());
        assertTrue(second > first);

        // updateAlarm by id rewrites every column at once.
        dao.updateAlarm(first, 8, 15, false, true, 10, false, true, false, true, false, true, false, "Late", null, false);
        assertEquals(new Alarm(first, 8, 15, false, true, 10, false, true, false, true, false, true, false, "Late", null, false), alarmById(first));
        // updateAlarmState changes only the enabled flag; the title check below shows the other
        // columns are kept.
        vm.updateAlarmState(second, false);
        assertFalse(alarmById(second).isEnabled());
        assertEquals("Gym", alarmById(second).getTitle());

        dao.deleteAlarm(first);
        assertEquals(1, dao.getAllAlarms().size());
        assertEquals(second, dao.getAllAlarms().get(0).getAlarmId());
    }

    @Test
    public void wakeupAndBedtimeRowsAreSeededAndUpdated() {
        // No rows were inserted, yet both lookups return a row with id 1, so a new database holds
        // one of each.
        Wakeup w = dao.getWakeup();
        Bedtime b = dao.getBedtime();
        assertEquals(1, w.getWakeupId());
        assertEquals(1, b.getBedtimeId());

        dao.updateWakeup(1, 6, 45, true, false, 10, true, true, true, true, true, false, false, "Rise", "content://w", false);
        assertEquals(new Wakeup(1, 6, 45, true, false, 10, true, true, true, true, true, false, false, "Rise", "content://w", false), dao.getWakeup());
        dao.updateBedtime(1, 22, 30, true, true, 15, false, false, false, false, true, true, true, null);
        assertEquals(new Bedtime(1, 22, 30, true, true, 15, false, false, false, false, true, true, true, null), dao.getBedtime());
    }

    @Test
    public void soundTimersTimeZonesAndReminders() {
        // The chosen sleep sound: the screen clears the table, then stores the new choice.
        assertFalse(vm.hasSelectedMusic());
        Music rain = new Music("http://127.0.0.1/rain.mp3", "Rain", "3:00", "http://127.0.0.1/rain.png");
        dao.insertSound(rain);
        assertEquals(rain, vm.getSelectedMusic());
        // Mirrors the screen: clear the table, then store the new choice, after which getSound
        // returns it.
        dao.deleteAllSounds();
        Music sea = new Music("http://127.0.0.1/sea.mp3", "Sea", "4:00", "http://127.0.0.1/sea.png");
        dao.insertSound(sea);
        assertEquals(sea, dao.getSound());

        // Timers: new ids in order, update, delete.
        int t1 = (int) dao.insertTimer(new Timer(0, 0, 5, 0, "Tea"));
        vm.insertTimer(new Timer(0, 1, 0, 30, "Bake"));
        // The second timer's id is read back from the list, because the component's insert returns
        // no id here.
        int t2 = dao.getAllTimers().get(1).getTimerId();
        assertTrue(t2 > t1);
        dao.updateTimer(t1, 0, 7, 20, "Green tea");
        assertEquals(Arrays.asList(new Timer(t1, 0, 7, 20, "Green tea"), new Timer(t2, 1, 0, 30, "Bake")), dao.getAllTimers());
        dao.deleteTimer(t1);
        assertEquals(Collections.singletonList(new Timer(t2, 1, 0, 30, "Bake")), dao.getAllTimers());

        // Time zones: added once by id, removed by id.
        vm.addTimeZone(new TimeZone("Asia/Tokyo"));
        vm.addTimeZone(new TimeZone("Europe/Paris"));
        assertEquals(Arrays.asList(new TimeZone("Asia/Tokyo"), new TimeZone("Europe/Paris")), dao.getAllTimeZones());
        // Adding Tokyo again leaves two zones, as the size check below shows.
        vm.addTimeZone(new TimeZone("Asia/Tokyo"));
        assertTrue(vm.isTimeZoneAdded("Asia/Tokyo"));
        assertEquals(2, dao.getAllTimeZones().size());
        dao.deleteTimeZone("Asia/Tokyo");
        assertFalse(vm.isTimeZoneAdded("Asia/Tokyo"));
        assertEquals(Collections.singletonList(new TimeZone("Europe/Paris")), dao.getAllTimeZones());

        // Reminders come back by time; an insert under the same id saves an edit; delete by id.
        long late = dao.insertReminder(new ReminderItem.Reminder(0, 2, 9_000_000_000_000L, "Late", null, true));
        long early = dao.insertReminder(new ReminderItem.Reminder(0, 1, 8_000_000_000_000L, "Early", "content://r", null));
        // Reminders are compared by their toString text.
        assertEquals(Arrays.asList(
                new ReminderItem.Reminder(early, 1, 8_000_000_000_000L, "Early", "content://r", null).toString(),
                new ReminderItem.Reminder(late, 2, 9_000_000_000_000L, "Late", null, true).toString()), texts(vm.getReminders()));
        // Inserting under an existing id returns that id and replaces the row; its new time 7e12
        // moves it to the front.
        assertEquals(late, dao.insertReminder(new ReminderItem.Reminder(late, 3, 7_000_000_000_000L, "Sooner", null, false)));
        assertEquals(Arrays.asList(
                new ReminderItem.Reminder(late, 3, 7_000_000_000_000L, "Sooner", null, false).toString(),
                new ReminderItem.Reminder(early, 1, 8_000_000_000_000L, "Early", "content://r", null).toString()), texts(vm.getReminders()));
        dao.deleteReminder(late);
        assertEquals(1, vm.getReminders().size());
        assertEquals(early, vm.getReminders().get(0).getReminderId());
    }

    private static List<String> texts(List<ReminderItem.Reminder> rs) {
        List<String> out = new ArrayList<>();
        for (ReminderItem.Reminder r : rs) out.add(r.toString());
        return out;
    }

    @Test
    public void serializerRoundTripsWithTheTypeTokens() {
        AlarmSerializer s = new AlarmSerializer();
        Alarm a = alarm(4, 9, "Meds", null);
        // Each type is written and read back with its matching type token, through both
        // serialize/deserialize and toJson/fromJson.
        assertEquals(a, s.deserialize(s.serialize(a), new AlarmTypeReference().getType()));
        assertEquals(a, s.fromJson(s.toJson(a), new EditAlarmTypeReference().getType()));
        Wakeup w = new Wakeup(1, 6, 0, true, true, 5, true, true, true, true, true, false, false, "Up", "content://w", true);
        assertEquals(w, s.deserialize(s.serialize(w), new WakeupTypeReference().getType()));
        Timer t = new Timer(3, 0, 2, 5, "Eggs");
        assertEquals(t, s.deserialize(s.serialize(t), new TimerTypeToken().getType()));
        ReminderItem.Reminder r = new ReminderItem.Reminder(12, 5, 1_700_000_000_000L, "Call mum", null, true);
        // The same reminder must read back the same through both reminder type tokens.
        for (java.lang.reflect.Type type : new java.lang.reflect.Type[]{new ReminderTypeToken().getType(), new ReminderTypeReference().getType()}) {
            ReminderItem.Reminder back = s.deserialize(s.serialize(r), type);
            assertEquals(r.toString(), back.toString());
        }
        // A missing extra reads as no model.
        assertNull(s.deserialize(null, new AlarmTypeReference().getType()));
        // Both null and an empty string read back as null.
        assertNull(s.deserialize("", new AlarmTypeReference().getType()));
    }
}
