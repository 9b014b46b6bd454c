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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Round trips through the app's own database (one per process, so rows of other tests may be there too). */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private AlarmDao dao;
    private AlarmAppComponent vm;

    @Before
    public void open() {
        vm = new AlarmAppComponent(RuntimeEnvironment.getApplication());
        dao = vm.alarmDao;
        assertSame(dao, AlarmDatabase.getDatabase(RuntimeEnvironment.getApplication()).alarmDao());
    }

    private static Alarm alarm(int id, int hour, String title, String sound) {
        return new Alarm(id, hour, 30, true, false, 5, true, false, true, false, true, false, true, title, sound, true);
    }

    private Alarm alarmById(int id) {
        for (Alarm a : dao.getAllAlarms()) if (a.getAlarmId() == id) return a;
        return null;
    }

    @Test
    public void alarmsInsertUpdateStateDeleteInIdOrder() {
        int first = (int) vm.updateAlarm(alarm(0, 7, "Work", "content://s/1"));
        int second = (int) vm.updateAlarm(alarm(0, 6, "Gym", null));
        assertTrue(second > first);
        assertEquals(alarm(first, 7, "Work", "content://s/1"), alarmById(first));
        assertEquals(alarm(second, 6, "Gym", null), alarmById(second));

        List<Integer> ids = new ArrayList<>();
        for (Alarm a : dao.getAllAlarms()) ids.add(a.getAlarmId());
        assertTrue(ids.indexOf(first) < ids.indexOf(second));

        dao.updateAlarm(first, 8, 15, false, true, 10, false, true, false, true, false, true, false, "Late", null, false);
        assertEquals(new Alarm(first, 8, 15, false, true, 10, false, true, false, true, false, true, false, "Late", null, false), alarmById(first));
        vm.updateAlarmState(second, false);
        assertFalse(alarmById(second).isEnabled());
        assertEquals("Gym", alarmById(second).getTitle());

        dao.deleteAlarm(first);
        assertNull(alarmById(first));
        assertNotNull(alarmById(second));
    }

    @Test
    public void wakeupAndBedtimeRowsAreSeededAndUpdated() {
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
        dao.deleteAllSounds();
        assertFalse(vm.hasSelectedMusic());
        Music rain = new Music("http://127.0.0.1/rain.mp3", "Rain", "3:00", "http://127.0.0.1/rain.png");
        dao.insertSound(rain);
        assertEquals(rain, vm.getSelectedMusic());
        dao.deleteAllSounds();
        Music sea = new Music("http://127.0.0.1/sea.mp3", "Sea", "4:00", "http://127.0.0.1/sea.png");
        dao.insertSound(sea);
        assertEquals(sea, dao.getSound());

        // Timers: new ids in order, update, delete.
        int t1 = (int) dao.insertTimer(new Timer(0, 0, 5, 0, "Tea"));
        vm.insertTimer(new Timer(0, 1, 0, 30, "Bake"));
        List<Timer> timers = dao.getAllTimers();
        Timer last = timers.get(timers.size() - 1);
        assertTrue(last.getTimerId() > t1);
        assertEquals(new Timer(last.getTimerId(), 1, 0, 30, "Bake"), last);
        dao.updateTimer(t1, 0, 7, 20, "Green tea");
        assertTrue(dao.getAllTimers().contains(new Timer(t1, 0, 7, 20, "Green tea")));
        dao.deleteTimer(t1);
        for (Timer t : dao.getAllTimers()) assertNotEquals(t1, t.getTimerId());

        // Time zones: added once by id, removed by id.
        vm.addTimeZone(new TimeZone("Asia/Tokyo"));
        vm.addTimeZone(new TimeZone("Asia/Tokyo"));
        assertTrue(vm.isTimeZoneAdded("Asia/Tokyo"));
        int n = 0;
        for (TimeZone z : dao.getAllTimeZones()) if (z.getZoneId().equals("Asia/Tokyo")) n++;
        assertEquals(1, n);
        dao.deleteTimeZone("Asia/Tokyo");
        assertFalse(vm.isTimeZoneAdded("Asia/Tokyo"));

        // Reminders come back by time; an insert under the same id saves an edit; delete by id.
        long late = dao.insertReminder(new ReminderItem.Reminder(0, 2, 9_000_000_000_000L, "Late", null, true));
        long early = dao.insertReminder(new ReminderItem.Reminder(0, 1, 8_000_000_000_000L, "Early", "content://r", null));
        List<ReminderItem.Reminder> rs = vm.getReminders();
        int iEarly = -1, iLate = -1;
        for (int i = 0; i < rs.size(); i++) {
            if (rs.get(i).getReminderId() == early) iEarly = i;
            if (rs.get(i).getReminderId() == late) iLate = i;
        }
        assertTrue(iEarly >= 0 && iEarly < iLate);
        ReminderItem.Reminder e = rs.get(iEarly);
        assertEquals(Integer.valueOf(1), e.getType());
        assertEquals("content://r", e.getSoundUri());
        assertNull(e.getVibrate());
        assertEquals(late, dao.insertReminder(new ReminderItem.Reminder(late, 3, 9_100_000_000_000L, "Later", null, false)));
        int count = 0;
        for (ReminderItem.Reminder r : vm.getReminders()) {
            if (r.getReminderId() == late) {
                count++;
                assertEquals("Later", r.getTitle());
                assertEquals(Integer.valueOf(3), r.getType());
                assertEquals(Boolean.FALSE, r.getVibrate());
            }
        }
        assertEquals(1, count);
        dao.deleteReminder(late);
        for (ReminderItem.Reminder r : vm.getReminders()) assertNotEquals(late, r.getReminderId());
    }

    @Test
    public void serializerRoundTripsWithTheTypeTokens() {
        AlarmSerializer s = new AlarmSerializer();
        Alarm a = alarm(4, 9, "Meds", null);
        assertEquals(a, s.deserialize(s.serialize(a), new AlarmTypeReference().getType()));
        assertEquals(a, s.fromJson(s.toJson(a), new EditAlarmTypeReference().getType()));
        Wakeup w = new Wakeup(1, 6, 0, true, true, 5, true, true, true, true, true, false, false, "Up", "content://w", true);
        assertEquals(w, s.deserialize(s.serialize(w), new WakeupTypeReference().getType()));
        Timer t = new Timer(3, 0, 2, 5, "Eggs");
        assertEquals(t, s.deserialize(s.serialize(t), new TimerTypeToken().getType()));
        ReminderItem.Reminder r = new ReminderItem.Reminder(12, 5, 1_700_000_000_000L, "Call mum", null, true);
        for (java.lang.reflect.Type type : new java.lang.reflect.Type[]{new ReminderTypeToken().getType(), new ReminderTypeReference().getType()}) {
            ReminderItem.Reminder back = s.deserialize(s.serialize(r), type);
            assertEquals(r.toString(), back.toString());
        }
        // A missing extra reads as no model.
        assertNull(s.deserialize(null, new AlarmTypeReference().getType()));
        assertNull(s.deserialize("", new AlarmTypeReference().getType()));
    }
}
