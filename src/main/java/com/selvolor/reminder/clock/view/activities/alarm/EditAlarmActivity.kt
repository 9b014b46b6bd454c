/*
 * Holds one alarm's edit state while the screen is open. onCreate takes the alarm from the intent,
 * or builds a default one, and copies its fields into public mutable fields. It then sets up the
 * hour, minute and AM/PM pickers, the two weekday button rows, and the label, vibrate, snooze and
 * sound displays. Every control forwards to EditAlarmClickListener with a numeric code. The sound
 * picker's result updates soundUri and the sound name shown.
 */
package com.selvolor.reminder.clock.view.activities.alarm

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.AppUtils
import com.selvolor.reminder.clock.ActivityEditAlarmBinding
import com.selvolor.reminder.clock.EditAlarmClickListener
import com.selvolor.reminder.clock.EditAlarmTypeReference
import com.selvolor.reminder.clock.InterstitialAdManager
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.view.activities.BaseActivity
import java.util.Calendar
import java.util.Locale

/**
 * Edits one alarm: a new one ("new" extra) or the one in the "alarm" extra. The controls act
 * through EditAlarmClickListener (codes 0 to 20); Save runs UiActionHandler case 1 after the
 * interstitial, which stores and schedules the alarm.
 */
class EditAlarmActivity : BaseActivity() {
    lateinit var binding: ActivityEditAlarmBinding
    lateinit var dbViewModel: AlarmAppComponent
    lateinit var interstitialAd: InterstitialAdManager
    val tag = "EditAlarmActivity"

    @JvmField var isNewAlarm = false
    @JvmField var alarm: Alarm? = null
    @JvmField var soundUri: Uri? = null
    @JvmField var isEnabled = true
    @JvmField var snoozeMin = 5
    @JvmField var monday = false
    @JvmField var tuesday = false
    @JvmField var wednesday = false
    @JvmField var thursday = false
    @JvmField var friday = false
    @JvmField var saturday = false
    @JvmField var sunday = false
    @JvmField var label = "None"
    @JvmField var vibrate = false

    /** The sound picker's choice comes back as "ringtoneUri". */
    @JvmField
    val soundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.getStringExtra("ringtoneUri")
            // A cancelled picker, or one returning no URI, leaves the current sound unchanged.
            if (result.resultCode == RESULT_OK && uri != null) {
                soundUri = Uri.parse(uri)
                showSoundName()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbViewModel = AlarmAppComponent(this)
        interstitialAd = InterstitialAdManager.getInstance(this)

        isNewAlarm = intent.getBooleanExtra("new", false)
        // A new alarm starts at the current time, enabled, once, with the default alarm sound.
        val now = Calendar.getInstance()
        // The "new" extra only decides whether the "alarm" extra is read at all.
        val current = if (isNewAlarm) null else AlarmSerializer().deserialize<Alarm>(intent.getStringExtra("alarm"), EditAlarmTypeReference().type)
        val alarm = current ?: Alarm(
            hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE), isEnabled = true,
            recurring = false, snoozeMin = 5, monday = false, tuesday = false, wednesday = false,
            thursday = false, friday = false, saturday = false, sunday = false, title = "None",
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), vibrate = false
        )
        // Recomputed from the result, so whenever no alarm was obtained the screen works as new,
        // even if "new" was false.
        isNewAlarm = current == null
        this.alarm = alarm
        // A stored null sound stays null; showSoundName then shows the default alarm name.
        soundUri = alarm.soundUri?.let { Uri.parse(it) }
        // Saving an alarm turns it on, so an edited alarm rings at its new time.
        isEnabled = true
        snoozeMin = alarm.snoozeMin
        monday = alarm.monday
        tuesday = alarm.tuesday
        wednesday = alarm.wednesday
        thursday = alarm.thursday
        friday = alarm.friday
        saturday = alarm.saturday
        sunday = alarm.sunday
        label = alarm.title
        vibrate = alarm.vibrate

        // 12-hour pickers; the am/pm picker's 1 is AM and 2 is PM, as UiActionHandler reads them.
        binding.hourPicker.minValue = 1
        binding.hourPicker.maxValue = 12
        // Converts 24-hour to 12-hour: hour 0 shows 12 AM, 12 shows 12 PM, 13 shows 1 PM.
        binding.hourPicker.value = if (alarm.hour % 12 == 0) 12 else alarm.hour % 12
        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = 59
        // Pads minutes to two digits, e.g. 5 shows "05". Locale.US keeps the digits ASCII in every
        // app language.
        binding.minutePicker.setFormatter { String.format(Locale.US, "%02d", it) }
        binding.minutePicker.value = alarm.minute
        binding.amPmPicker.minValue = 1
        binding.amPmPicker.maxValue = 2
        binding.amPmPicker.displayedValues = arrayOf("AM", "PM")
        binding.amPmPicker.value = if (alarm.hour < 12) 1 else 2

        // This is a snapshot of the day flags at load time and is used only for the initial
        // display; later toggles change the fields, not this list.
        val days = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        val buttons = listOf(binding.day1Button, binding.day2Button, binding.day3Button, binding.day4Button, binding.day5Button, binding.day6Button, binding.day7Button)
        val altButtons = listOf(binding.day1AltButton, binding.day2AltButton, binding.day3AltButton, binding.day4AltButton, binding.day5AltButton, binding.day6AltButton, binding.day7AltButton)
        val letters = resources.getStringArray(R.array.alarm_day_letters)
        // Index i is the same weekday, Monday first, in both rows. The letters array therefore
        // needs at least seven entries.
        for (i in 0..6) {
            for (button in listOf(buttons[i], altButtons[i])) {
                button.text = letters[i]
                showDay(button, days[i])
            }
        }
        // The Sunday-first row stands in for the Monday-first one while the week starts on Sunday.
        val sundayFirst = sharedPrefs.getBoolean("startWeekOnSunday", true)
        findViewById<View>(R.id.days_layout).visibility = if (sundayFirst) View.GONE else View.VISIBLE
        findViewById<View>(R.id.days_alt_layout).visibility = if (sundayFirst) View.VISIBLE else View.GONE
        binding.labelText.text = label
        binding.optionSwitch.isChecked = vibrate
        showSnoozeInterval()
        showSoundName()

        // Click codes of EditAlarmClickListener; the day buttons and their copies toggle one day.
        val codes = listOf(3, 5, 6, 7, 8, 9, 10)
        // Indexed Monday first like the buttons. Monday maps to code 3 in the main row and 11 in
        // the other; Sunday maps to 10 and 13.
        val altCodes = listOf(11, 12, 14, 15, 16, 17, 13)
        for (i in 0..6) {
            buttons[i].setOnClickListener(EditAlarmClickListener(this, codes[i]))
            altButtons[i].setOnClickListener(EditAlarmClickListener(this, altCodes[i]))
        }
        binding.snoozeLayout.setOnClickListener(EditAlarmClickListener(this, 0))
        binding.preview.setOnClickListener(EditAlarmClickListener(this, 1))
        binding.save.setOnClickListener(EditAlarmClickListener(this, 2))
        binding.vibrateLayout.setOnClickListener(EditAlarmClickListener(this, 4))
        // The row and the switch send the same code, so tapping either one does the same vibrate
        // action.
        binding.optionSwitch.setOnClickListener(EditAlarmClickListener(this, 4))
        binding.back.setOnClickListener(EditAlarmClickListener(this, 18))
        binding.soundLayout.setOnClickListener(EditAlarmClickListener(this, 19))
        binding.labelLayout.setOnClickListener(EditAlarmClickListener(this, 20))
    }

    private fun showDay(button: TextView, selected: Boolean) {
        button.setBackgroundResource(if (selected) R.drawable.bg_selected_day else R.drawable.bg_unselected_day)
        button.setTextColor(getColor(if (selected) R.color.selected_thumb_color else R.color.unselected_thumb_color))
    }

    fun showSnoozeInterval() {
        binding.snoozeText.text = getString(R.string.alarm_minutes_format, snoozeMin)
    }

    private fun showSoundName() {
        // An unavailable or unreadable sound makes getRingtone return null or throw. Both cases
        // become null here, and the default name is shown.
        val title = soundUri?.let { runCatching { RingtoneManager.getRingtone(this, it)?.getTitle(this) }.getOrNull() }
        binding.soundName.text = title ?: getString(R.string.default_alarm)
    }

    /** Arms the saved alarm's next ring (UiActionHandler case 1 cancels the old one first). */
    fun scheduleAlarm(alarm: Alarm) {
        AppUtils.scheduleAlarm(this, alarm)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
