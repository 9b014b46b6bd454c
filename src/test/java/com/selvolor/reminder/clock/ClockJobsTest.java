/*
 * Robolectric tests drive the world clock tab of MainActivity and the zone picker
 * SelectTimeZoneActivity against the app's own database, reached through the shared AlarmDatabase
 * dao. setUp empties the saved zones before each test, so every city list starts empty unless a
 * test inserts a zone. The helpers open the tab, force the list to lay out so its rows are bound,
 * and check shown times with one step of slack. Tests move the main looper's clock forward so the
 * clock's posted ticks run; the picker's clicks are checked straight against the dao.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.reminder.clock.databinding.FragmentClockBinding;
import com.selvolor.reminder.clock.model.TimeZone;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.clock.SelectTimeZoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

/** The world clock tab (flip digits, city list) and adding/removing a city. */
@RunWith(RobolectricTestRunner.class)
public class ClockJobsTest {
    /**
     * Set again in each setUp, so every test uses the dao of the current singleton database.
     */
    private AlarmDao dao;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Both preferences are written synchronously with commit, so they are in place before any
        // activity in the test is built.
        app.getSharedPreferences("MyPrefs", 0).edit().putInt("startup", 1).putString("selLanguage", "en").commit();
        dao = AlarmDatabase.getDatabase(app).alarmDao();
        // Deletes every stored zone by its id, so the list starts empty; tests that need a city
        // insert it first.
        for (TimeZone z : dao.getAllTimeZones()) dao.deleteTimeZone(z.getZoneId());
    }

    private static ClockFragment clockTab(MainActivity main) {
        // The tab click only queues the fragment change, and idling the looper runs it before the
        // fragments are searched.
        main.getBinding().layoutClock.performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ClockFragment) return (ClockFragment) f;
        // Reached only when no ClockFragment is among the manager's fragments, which fails the
        // test.
        throw new AssertionError("no clock tab");
    }

    private static String digits(FragmentClockBinding b) {
        // Joins the six flip digits as hh mm ss, for example "073015"; the leading "" makes the
        // CharSequence descriptions concatenate into a String.
        return "" + b.hourTens.getContentDescription() + b.hourOnes.getContentDescription() + b.minuteTens.getContentDescription()
                + b.minuteOnes.getContentDescription() + b.secondTens.getContentDescription() + b.secondOnes.getContentDescription();
    }

    /** The shown text is the time now, or a moment ago (the clock may just have turned). */
    private static void assertNow(String pattern, ZoneId zone, Duration step, CharSequence shown) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern, Locale.getDefault());
        ZonedDateTime now = ZonedDateTime.now(zone);
        String s = shown.toString();
        // Accepts either now or now minus step: if the view was set at 10:59:59 and now reads
        // 11:00:00, the 1 s step still matches.
        assertTrue(s + " vs " + now.format(f), s.equals(now.format(f)) || s.equals(now.minus(step).format(f)));
    }

    /** Lays the list out so its rows are bound, and returns row i's view. */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // Exact 1000 by 2000 specs followed by layout make the RecyclerView create and bind
        // holders; without them findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        // Null when row i was not bound by this layout.
        return h == null ? null : h.itemView;
    }

    private static View zoneRow(SelectTimeZoneActivity a, String zoneId) {
        RecyclerView list = a.findViewById(R.id.time_zones_recyclerview);
        // indexOf with a new TimeZone built from the id depends on TimeZone.equals; a result of -1
        // fails with the zone id as the message.
        int i = ((TimeZoneModel) list.getAdapter()).timeZones.indexOf(new TimeZone(zoneId));
        assertTrue(zoneId, i >= 0);
        return row(list, i);
    }

    @Test
    public void clockTabShowsLocalTimeOnTickingFlipDigitsWithDate() {
        FragmentClockBinding b = clockTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getBinding();
        // 100 ms of looper time lets the first posted tick fill in the digits.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNow("hhmmss", ZoneId.systemDefault(), Duration.ofSeconds(1), digits(b));
        // The AM/PM marker is expected in Locale.US form.
        assertEquals(new SimpleDateFormat("a", Locale.US).format(new Date()), b.amPmText.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()).format(new Date()), b.dateText.getText().toString());
        // The tick repeats: a digit knocked off is put back on the next tick.
        int shown = Integer.parseInt(b.secondOnes.getContentDescription().toString());
        // Puts a wrong digit on the view (a shown 3 becomes 8); after 200 ms the next tick must
        // show the real time again.
        b.secondOnes.setChar(shown + 5);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNow("hhmmss", ZoneId.systemDefault(), Duration.ofSeconds(1), digits(b));
    }

    @Test
    public void cityListShowsEachZonesTimeRefreshedEachMinute() {
        dao.insertTimeZone(new TimeZone("Asia/Tokyo"));
        RecyclerView list = clockTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getBinding().clocksRecyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        View r = row(list, 0);
        assertEquals("Tokyo", ((TextView) r.findViewById(R.id.city_name)).getText().toString());
        TextView time = r.findViewById(R.id.zone_time);
        assertNow("hh:mm a", ZoneId.of("Asia/Tokyo"), Duration.ofMinutes(1), time.getText());
        time.setText("stale");
        // 61 seconds covers a full minute refresh, which must replace the "stale" text.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        // The row is fetched again after a fresh layout, since the refresh may have rebound it.
        assertNow("hh:mm a", ZoneId.of("Asia/Tokyo"), Duration.ofMinutes(1), ((TextView) row(list, 0).findViewById(R.id.zone_time)).getText());
    }

    @Test
    public void addMenuOpensZoneListAndTappingAZoneAddsTheCity() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        RecyclerView list = clockTab(main).getBinding().clocksRecyclerView;
        // Clearing first means getNextStartedActivity returns only what the menu click starts.
        shadowOf(main).clearNextStartedActivities();
        // Opens the floating menu; its first entry starts the zone picker.
        main.getBinding().fabMain.performClick();
        main.getBinding().menuViewFirst.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectTimeZoneActivity.class.getName(), next.getComponent().getClassName());
        // Pauses and stops the main screen while the picker is on top; it is restarted later so
        // the city list reloads.
        mc.pause().stop();

        // The picker is built from the exact intent the menu sent.
        SelectTimeZoneActivity select = Robolectric.buildActivity(SelectTimeZoneActivity.class, next).setup().get();
        View paris = zoneRow(select, "Europe/Paris");
        assertEquals("Paris", ((TextView) paris.findViewById(R.id.zone_city)).getText().toString());
        assertEquals(View.INVISIBLE, paris.findViewById(R.id.zone_added).getVisibility());
        // The dao is checked right after the click, so the click's insert must be done by the time
        // it returns.
        paris.performClick();
        assertTrue(dao.isTimeZoneAdded("Europe/Paris"));
        // Fetched again because the click rebinds the row with the added marker shown.
        assertEquals(View.VISIBLE, zoneRow(select, "Europe/Paris").findViewById(R.id.zone_added).getVisibility());
        select.findViewById(R.id.back).performClick();
        assertTrue(select.isFinishing());

        // Restart and resume, then idle, so the reload runs; the same list view is then laid out
        // again.
        mc.restart().resume();
        ShadowLooper.idleMainLooper();
        View r = row(list, 0);
        assertEquals("Paris", ((TextView) r.findViewById(R.id.city_name)).getText().toString());
        assertNow("hh:mm a", ZoneId.of("Europe/Paris"), Duration.ofMinutes(1), ((TextView) r.findViewById(R.id.zone_time)).getText());
    }

    @Test
    public void tappingAnAddedZoneRemovesTheCity() {
        dao.insertTimeZone(new TimeZone("America/New_York"));
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = clockTab(mc.get()).getBinding().clocksRecyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        mc.pause().stop();

        // Built without an intent; the zone added in the test's first line must already show as
        // added.
        SelectTimeZoneActivity select = Robolectric.buildActivity(SelectTimeZoneActivity.class).setup().get();
        View ny = zoneRow(select, "America/New_York");
        assertEquals(View.VISIBLE, ny.findViewById(R.id.zone_added).getVisibility());
        ny.performClick();
        assertFalse(dao.isTimeZoneAdded("America/New_York"));
        assertEquals(View.INVISIBLE, zoneRow(select, "America/New_York").findViewById(R.id.zone_added).getVisibility());

        mc.restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void noonShowsTwelvePmAndADetachedRowStillTogglesItsOwnZone() {
        // HOUR reads 0 at noon and midnight; the digits show 12.
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        try {
            int utcHour = ZonedDateTime.now(ZoneId.of("UTC")).getHour();
            // Picks a GMT offset that makes the local hour 12: at UTC hour 5 the zone is
            // "GMT+07:00", at 0 it is "GMT+12:00", at 23 "GMT-11:00".
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", 12 - utcHour)));
            FragmentClockBinding b = clockTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getBinding();
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals("12", "" + b.hourTens.getContentDescription() + b.hourOnes.getContentDescription());
            assertEquals("PM", b.amPmText.getText().toString());
        } finally {
            // Puts back the saved default zone even when an assertion fails, so later tests see
            // the original zone.
            java.util.TimeZone.setDefault(saved);
        }

        // A row holder that is not attached (position -1) adds, then removes, the zone it was bound to.
        SelectTimeZoneActivity select = Robolectric.buildActivity(SelectTimeZoneActivity.class).setup().get();
        TimeZoneModel adapter = (TimeZoneModel) ((RecyclerView) select.findViewById(R.id.time_zones_recyclerview)).getAdapter();
        // A holder created and bound by hand is never attached to the list, so its adapter
        // position stays -1 while it keeps its bound zone.
        TimeZoneViewHolder holder = adapter.createViewHolder(new FrameLayout(select), 0);
        adapter.bindViewHolder(holder, adapter.timeZones.indexOf(new TimeZone("Asia/Kolkata")));
        assertEquals(-1, holder.getAbsoluteAdapterPosition());
        holder.itemView.performClick();
        assertTrue(dao.isTimeZoneAdded("Asia/Kolkata"));
        // setUp emptied the table, so exactly one zone is stored after the first click.
        assertEquals(1, dao.getAllTimeZones().size());
        holder.itemView.performClick();
        assertFalse(dao.isTimeZoneAdded("Asia/Kolkata"));
    }
}
