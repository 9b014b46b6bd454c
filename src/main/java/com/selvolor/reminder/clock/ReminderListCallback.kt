package com.selvolor.reminder.clock

import android.content.Intent
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity

/** Row tap of the reminders tab (kind 0): opens the upcoming reminder at that position for editing. */
class ReminderListCallback(val fragment: ReminderListFragment, val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val intent = Intent(fragment.requireActivity(), AddReminderActivity::class.java)
        intent.putExtra("edit", true)
        // Reads upcomingItems by position, so the row position must index that same list. The
        // reminder travels serialized in the intent.
        intent.putExtra("reminder", AlarmSerializer().serialize(fragment.upcomingItems[position]))
        fragment.startActivity(intent)
    }
}
