package com.selvolor.reminder.clock

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of MainActivity's tabs (kind 0: alarms, world clock, reminders, bedtime) or of the post-call screen (kind 1). */
class CallerPagerAdapter(activity: FragmentActivity, private val kind: Int) : FragmentStateAdapter(activity) {
    /**
     * The counts must match the cases in createFragment: kind 0 has four pages, any other kind has
     * two.
     */
    override fun getItemCount(): Int = if (kind == 0) 4 else 2

    override fun createFragment(position: Int): Fragment = if (kind == 0) {
        when (position) {
            0 -> AlarmListFragment()
            1 -> ClockFragment()
            2 -> ReminderListFragment()
            else -> BedtimeFragment()
        }
    } else {
        if (position == 0) ClipboardFragment() else OptionsFragment()
    }
}
