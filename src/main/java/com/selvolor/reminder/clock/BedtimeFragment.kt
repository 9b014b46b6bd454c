/*
 * Shows the saved bedtime and wake-up schedules on one tab and opens the screens that edit them or
 * play sleep sounds. onCreateView inflates the layout and points three card taps at their
 * activities. onResume reads both schedules from the alarm DAO each time the fragment comes back,
 * so whatever those activities saved is shown once the user returns. Each schedule's time, weekday
 * list and on/off label go through the shared formatting helpers.
 */
package com.selvolor.reminder.clock

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvolor.reminder.clock.databinding.FragmentBedtimeBinding
import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity
import com.selvolor.reminder.clock.view.activities.bedtime.EditBedtimeActivity
import com.selvolor.reminder.clock.view.activities.bedtime.EditWakeUpActivity
import com.selvolor.reminder.clock.view.activities.bedtime.formatScheduleDays
import com.selvolor.reminder.clock.view.activities.bedtime.formatScheduleTime

/** The bedtime tab (page 3): shows the bedtime and wake-up schedules and opens their editors and the sleep sounds player. */
class BedtimeFragment : Fragment() {
    /**
     * Set in onCreateView; being lateinit, any read before that throws instead of returning null.
     */
    lateinit var binding: FragmentBedtimeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBedtimeBinding.inflate(inflater, container, false)
        // Each tap starts a separate activity; nothing is passed in the intent, so each editor
        // loads the stored schedule on its own.
        binding.layoutBedtimeCard.setOnClickListener { startActivity(Intent(requireContext(), EditBedtimeActivity::class.java)) }
        binding.layoutWakeupCard.setOnClickListener { startActivity(Intent(requireContext(), EditWakeUpActivity::class.java)) }
        binding.sleepSounds.setOnClickListener { startActivity(Intent(requireContext(), BedtimeActivity::class.java)) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reading here rather than in onCreateView is what refreshes the cards after an editor
        // finishes. A new AlarmAppComponent is built on every resume.
        val dao = AlarmAppComponent(requireContext()).alarmDao
        // When no bedtime row is stored, the block is skipped and the views keep the layout's text
        // or the text from an earlier resume.
        dao.getBedtime()?.let {
            binding.bedtimeTime.text = formatScheduleTime(it.hour, it.minute)
            // Seven flags in Monday-to-Sunday order; formatScheduleDays relies on that order to
            // turn them into day names.
            binding.bedtimeDays.text = formatScheduleDays(requireContext(), listOf(it.monday, it.tuesday, it.wednesday, it.thursday, it.friday, it.saturday, it.sunday))
            // isEnabled only picks between the two string resources; it does not hide the card.
            binding.bedtimeStatus.setText(if (it.isEnabled) R.string.bedtime_on else R.string.bedtime_off)
        }
        dao.getWakeup()?.let {
            binding.wakeupTime.text = formatScheduleTime(it.hour, it.minute)
            binding.wakeupDays.text = formatScheduleDays(requireContext(), listOf(it.monday, it.tuesday, it.wednesday, it.thursday, it.friday, it.saturday, it.sunday))
            // The same on and off strings as the bedtime card, so both cards read alike.
            binding.wakeupStatus.setText(if (it.isEnabled) R.string.bedtime_on else R.string.bedtime_off)
        }
    }
}
