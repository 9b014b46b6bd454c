package com.selvolor.reminder.clock

import android.view.View
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity
import com.selvolor.reminder.clock.view.activities.reminder.ReminderActivity

/**
 * The list adapters' item-menu callback, given the row's menu anchor and position. kind picks the
 * screen: 0 alarm list, 1 timer list, 2 ReminderActivity, 3 reminders tab.
 */
class AlarmListAdapterProvider(val receiver: Any, val kind: Int) : (View, Int) -> Unit {
    override fun invoke(anchor: View, position: Int) {
        // Kind 0 and any other value do nothing. A receiver of the wrong type for its kind throws
        // ClassCastException.
        when (kind) {
            1 -> (receiver as EditTimerActivity).showTimerMenu(anchor, position)
            2 -> (receiver as ReminderActivity).showReminderMenu(anchor, position)
            3 -> showReminderMenu(receiver as ReminderListFragment, anchor, position)
        }
    }
}
