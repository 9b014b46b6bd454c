package com.selvolor.reminder.clock.view.activities.bedtime

import android.content.Context
import android.widget.CheckBox
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.databinding.ActivityEditScheduleBinding
import java.util.Locale

// Shared by the bedtime tab and the bedtime / wake-up edit screens. Days run Monday..Sunday.

/** 12-hour pickers: amPmPicker 1 is AM and 2 is PM, as UiActionHandler reads them back. */
fun setupTimePickers(binding: ActivityEditScheduleBinding, hour: Int, minute: Int) {
    binding.hourPicker.minValue = 1
    binding.hourPicker.maxValue = 12
    // Example: hour 0 shows 12 (AM), 12 shows 12 (PM), and 15 shows 3 (PM).
    binding.hourPicker.value = if (hour % 12 == 0) 12 else hour % 12
    binding.minutePicker.minValue = 0
    binding.minutePicker.maxValue = 59
    binding.minutePicker.setFormatter { String.format(Locale.US, "%02d", it) }
    binding.minutePicker.value = minute
    binding.amPmPicker.minValue = 1
    binding.amPmPicker.maxValue = 2
    binding.amPmPicker.displayedValues = arrayOf("AM", "PM")
    binding.amPmPicker.value = if (hour < 12) 1 else 2
}

/** Shows the seven day boxes checked from [days] and reports each change with the day's index. */
fun setupDays(binding: ActivityEditScheduleBinding, days: List<Boolean>, onChange: (Int, Boolean) -> Unit) {
    // The array needs at least seven letters, Monday first, as do days.
    val letters = binding.root.resources.getStringArray(R.array.bedtime_day_letters)
    listOf<CheckBox>(
        binding.dayMonday, binding.dayTuesday, binding.dayWednesday, binding.dayThursday,
        binding.dayFriday, binding.daySaturday, binding.daySunday
    ).forEachIndexed { i, box ->
        box.text = letters[i]
        box.isChecked = days[i]
        // The listener is set after isChecked, so the initial state is not reported to onChange.
        box.setOnCheckedChangeListener { _, checked -> onChange(i, checked) }
    }
}

/**
 * Example: (0, 5) gives "12:05 AM" and (13, 40) gives "1:40 PM".
 */
fun formatScheduleTime(hour: Int, minute: Int): String =
    String.format(Locale.US, "%d:%02d %s", if (hour % 12 == 0) 12 else hour % 12, minute, if (hour < 12) "AM" else "PM")

fun formatScheduleDays(context: Context, days: List<Boolean>): String {
    // All seven days gives every-day text and none gives once. Otherwise the chosen names are
    // joined Monday first, such as "Mon, Wed".
    if (days.all { it }) return context.getString(R.string.bedtime_every_day)
    if (days.none { it }) return context.getString(R.string.bedtime_once)
    val names = arrayOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    return names.filterIndexed { i, _ -> days[i] }.joinToString(", ")
}
