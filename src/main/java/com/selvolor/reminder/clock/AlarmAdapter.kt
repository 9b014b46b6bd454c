/*
 * Binds each Alarm of the list it is given to a row, and turns row events into database,
 * scheduling and navigation calls. The listeners read holder.bindingAdapterPosition when the event
 * fires, not the position from binding, so they act on the row's current place in the list.
 * Toggling first writes the new state through AlarmAppComponent, then either cancels through
 * AppUtils or schedules through the hosting AlarmListFragment. Deleting cancels the alarm, removes
 * its database row and leaves reloading to that fragment.
 */
package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.databinding.ItemAlarmBinding
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity

/**
 * Rows of the alarm list: time, days and label. The switch enables and schedules, or disables
 * and cancels, an alarm; the delete button removes it; a tap opens it in the editor. The list
 * itself belongs to AlarmListFragment, found from the row's view.
 */
class AlarmAdapter(private val alarms: ArrayList<Alarm>) : RecyclerView.Adapter<AlarmAdapter.Holder>() {

    class Holder(val binding: ItemAlarmBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = alarms.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val alarm = alarms[position]
        val context = holder.binding.root.context
        // Maps 0..23 onto a 12-hour clock: hour 0 gives 12 am, hour 12 gives 12 pm and hour 15
        // gives 3 pm.
        val hour12 = if (alarm.hour % 12 == 0) 12 else alarm.hour % 12
        holder.binding.alarmTime.text = String.format("%02d:%02d", hour12, alarm.minute)
        holder.binding.alarmAmPm.text = if (alarm.hour < 12) "am" else "pm"
        holder.binding.alarmDays.text = daysText(context, alarm)
        holder.binding.alarmLabel.text = if (alarm.title == "None") "" else alarm.title
        // The listener is cleared before isChecked is set, so restoring a recycled row's state
        // does not fire the old listener and save or schedule an alarm.
        holder.binding.alarmSwitch.setOnCheckedChangeListener(null)
        holder.binding.alarmSwitch.isChecked = alarm.isEnabled
        holder.binding.alarmSwitch.setOnCheckedChangeListener { view, isChecked ->
            setEnabled(view, holder.bindingAdapterPosition, isChecked)
        }
        holder.binding.alarmDelete.setOnClickListener { delete(it, holder.bindingAdapterPosition) }
        holder.binding.root.setOnClickListener {
            val intent = Intent(it.context, EditAlarmActivity::class.java)
            intent.putExtra("alarm", AlarmSerializer().serialize(alarms[holder.bindingAdapterPosition]))
            it.context.startActivity(intent)
        }
    }

    private fun setEnabled(view: View, position: Int, isChecked: Boolean) {
        // NO_POSITION means the row no longer maps to an item, so the event is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val context = view.context
        // The list entry is replaced with a copy, so later binds of this row show the new state.
        val alarm = alarms[position].copy(isEnabled = isChecked)
        alarms[position] = alarm
        AlarmAppComponent(context).updateAlarmState(alarm.alarmId, isChecked)
        if (!isChecked) {
            AppUtils.cancelAlarm(context, alarm)
            return
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms need the user's permission. Without it, the stored state
        // is already enabled but nothing is scheduled, and the user is sent to the system settings
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Toast.makeText(context, context.getString(R.string.please_allow_exact_alarms_for_this_app), Toast.LENGTH_LONG).show()
            context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            return
        }
        // findFragment walks up from the switch to the fragment that hosts it, and throws if the
        // view is not inside a fragment.
        FragmentManager.findFragment<AlarmListFragment>(view).scheduleAlarm(alarm)
    }

    private fun delete(view: View, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val alarm = alarms[position]
        // The alarm is cancelled before its row is deleted. This adapter does not remove the entry
        // from its own list.
        AppUtils.cancelAlarm(view.context, alarm)
        AlarmAppComponent(view.context).alarmDao.deleteAlarm(alarm.alarmId)
        FragmentManager.findFragment<AlarmListFragment>(view).refreshAlarms()
    }

    /** "Every day", "Once", or the selected weekdays' short names from Monday on. */
    private fun daysText(context: Context, alarm: Alarm): String {
        // Index 0 is Monday, which matches the name array. For example, with only monday and
        // friday set the result is names[0] + ", " + names[4].
        val days = listOf(alarm.monday, alarm.tuesday, alarm.wednesday, alarm.thursday, alarm.friday, alarm.saturday, alarm.sunday)
        if (days.all { it }) return context.getString(R.string.alarm_every_day)
        if (days.none { it }) return context.getString(R.string.alarm_once)
        val names = context.resources.getStringArray(R.array.alarm_day_names)
        return days.indices.filter { days[it] }.joinToString(", ") { names[it] }
    }
}
