/*
 * Keeps the bottom-bar highlight in step with the pager: each page change selects its tab and
 * clears the rest.
 */
package com.selvolor.reminder.clock;

import androidx.viewpager2.widget.ViewPager2;

import com.selvolor.reminder.clock.view.activities.MainActivity;

/** Marks the bottom-bar tab of the page shown in MainActivity's pager (kind 2). */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int kind;

    public PageChangeListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        ActivityMainBinding binding = activity.getBinding();
        // Position 2, for example, selects only layoutReminder; a position outside 0 to 3 would
        // leave no tab selected.
        binding.layoutAlarm.setSelected(position == 0);
        binding.layoutClock.setSelected(position == 1);
        binding.layoutReminder.setSelected(position == 2);
        binding.layoutBedtime.setSelected(position == 3);
    }
}
