/*
 * Shows a full-screen ringing screen over the lock screen for an alarm, a wakeup or a reminder,
 * and loops the item's sound until it is stopped. onCreate reads the "from" extra to pick one of
 * four branches; each deserializes its item with AlarmSerializer, fills the time, date and label
 * views and hands this activity to the button listeners. The item is kept in alarm, wakeup or
 * reminder, and the player and fade job in mediaPlayer and playbackJob, which stopAlarmSound
 * releases and onDestroy calls. scheduleAlarm, scheduleWakeup and both date formatters share one
 * next-enabled-day search, so a change to that rule must be made in all four.
 */
package com.selvolor.reminder.clock.view.activities.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import com.selvolor.reminder.clock.AlarmActionListener
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.ActivityAlarmBinding
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.AlarmTypeReference
import com.selvolor.reminder.clock.AlarmBaseActivity
import com.selvolor.reminder.clock.ChannelConfigurator
import com.selvolor.reminder.clock.EditAlarmTypeReference
import com.selvolor.reminder.clock.InsetsHelper
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.ReminderTypeReference
import com.selvolor.reminder.clock.StopClickListener
import com.selvolor.reminder.clock.fadeInVolume
import com.selvolor.reminder.clock.WakeupTypeReference
import com.selvolor.reminder.clock.WindowFlags
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.postcall.MyApplication
import com.selvolor.reminder.clock.receivers.AlarmReceiver
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import com.selvolor.reminder.clock.receivers.WakeupAlarmReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Ringing screen. Only the field matching the launching branch (alarm, wakeup or reminder) is
 * filled; the other two stay null for the life of the activity.
 */
class AlarmActivity: AlarmBaseActivity() {

    /**
     * Inflated in onCreate, so no view may be touched before setContentView has run.
     */
    lateinit var binding: ActivityAlarmBinding
    /**
     * Built in onCreate with this activity as its argument.
     */
    lateinit var dbViewModel: AlarmAppComponent
    /**
     * Set in onCreate; playAlarmSound dereferences it with !!, so sound can only start after
     * onCreate has assigned it.
     */
    var preferences: SharedPreferences? = null
    /**
     * The one live player; stopAlarmSound stops, releases and nulls it, and each playAlarmSound
     * call does that first, so at most one player is kept here.
     */
    var mediaPlayer: MediaPlayer? = null
    var alarm: Alarm? = null
    var wakeup: Wakeup? = null
    var reminder: ReminderItem.Reminder? = null
    /**
     * Coroutine running fadeInVolume; set only when the gradual-volume preference is on, and
     * cancelled by stopAlarmSound.
     */
    private var playbackJob: Job? = null
    private val TAG = "AlarmActivity"

    /**
     * Runs the whole setup: window flags, system bars and keyguard first, then the branch chosen
     * by the "from" extra, which fills the views and may start the sound.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets the app-wide adsEnabled flag to false when the ringing screen opens.
        MyApplication.adsEnabled = false
        dbViewModel = AlarmAppComponent(this)
        // Static link so NotificationActionReceiver can reach the open ringing screen; onDestroy
        // sets it back to null.
        NotificationActionReceiver.alarmActivity = this
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        preferences?.edit()

        // On API 27 and above the lock-screen and screen-on behaviour goes through the WindowFlags
        // helper; below that the older window flags are added directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WindowFlags.setShowWhenLocked(this)
            WindowFlags.setTurnScreenOn(this)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }

        /*
         * Hide status and navigation bars
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController can be null before the window is attached, in which case the bars
            // are left as they are.
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                InsetsHelper.configureBehavior(controller)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }

        // On API 26 and above the keyguard dismissal goes through ChannelConfigurator with the
        // system KeyguardManager and this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            ChannelConfigurator.dismissKeyguard(keyguardManager, this)
        }

        // Every launching intent must carry "from"; without it the !! throws before any branch
        // runs.
        val from = intent.getStringExtra("from")!!
        Log.e(TAG, "alarm-from: ${intent.getStringExtra("from")}")
        // An unknown "from" value returns with the inflated layout as it is: no item loaded, no
        // listeners set and no sound.
        when(from){
            "AlarmReceiver", "AlarmReceiver-Notification" -> {
                binding.layoutReminder.visibility = View.GONE
                binding.layoutSnooze.visibility = View.VISIBLE
                val t = AlarmTypeReference()
                // The alarm extra must deserialize to a non-null Alarm, since every later use goes
                // through alarm!!.
                alarm = AlarmSerializer().deserialize(intent.getStringExtra("alarm"), t.type)
                Log.e(TAG, "alarm: $alarm")
                intent.getBooleanExtra("isPreview", false)

                // Today's date with the alarm's hour and minute, used only to turn the 24-hour
                // time into 12-hour parts. Example: hour 0, minute 5 gives HOUR 0, shown as
                // "12:05" with "am"; hour 13, minute 30 gives "01:30" with "pm".
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, alarm!!.hour)
                cal.set(Calendar.MINUTE, alarm!!.minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)

                val hour12 = cal.get(Calendar.HOUR)
                val minute = cal.get(Calendar.MINUTE)
                val amPm = if (cal.get(Calendar.AM_PM) == Calendar.AM) "am" else "pm"

                val displayHour = if (hour12 == 0) 12 else hour12
                val displayMinute = minute.toString()

                // The date is found at ring time, when now is usually a few seconds past the alarm
                // minute, so today's slot counts as before now. Example: a daily 07:00 alarm
                // ringing at 07:00:02 shows tomorrow's date; only a ring at exactly 07:00:00.000
                // would show today. It is null when no weekday is enabled, which leaves the date
                // view empty.
                val dateString = formatNextAlarmDate(this, alarm!!)
                binding.date.text = dateString
                binding.amPm.text = amPm
                binding.time.text = "${displayHour.toString().padStart(2, '0')}:${displayMinute.padStart(2, '0')}"
                binding.stop.text = getString(R.string.stop)
                // A title of exactly "None" is shown as "Good Morning"; any other title, empty
                // included, is shown as stored.
                val label = if(alarm!!.title == "None") "Good Morning" else alarm!!.title
                binding.label.text = label
                // Snooze and stop pass this activity with codes 2 and 3; the other branches use 0,
                // 1, 4 and 5, so each source keeps its own pair.
                binding.snooze.setOnClickListener(AlarmActionListener(this@AlarmActivity, 2))
                binding.stop.setOnClickListener(AlarmActionListener(this@AlarmActivity, 3))
                // With no soundUri the screen still shows but stays silent.
                if (alarm!!.soundUri != null) {
                    Log.e(TAG, "soundUri1-AlarmActivity: ${alarm!!.soundUri}")
                    playAlarmSound(this@AlarmActivity, Uri.parse(alarm!!.soundUri!!))
                }
            }
            "EditAlarmActivity" -> {
                binding.layoutReminder.visibility = View.GONE
                binding.layoutSnooze.visibility = View.VISIBLE
                val t = EditAlarmTypeReference()
                alarm = AlarmSerializer().deserialize(intent.getStringExtra("alarm"), t.type)
                Log.e(TAG, "alarm: $alarm")
                intent.getBooleanExtra("isPreview", false)

                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, alarm!!.hour)
                cal.set(Calendar.MINUTE, alarm!!.minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)

                val hour12 = cal.get(Calendar.HOUR)
                val minute = cal.get(Calendar.MINUTE)
                val amPm = if (cal.get(Calendar.AM_PM) == Calendar.AM) "am" else "pm"

                val displayHour = if (hour12 == 0) 12 else hour12
                val displayMinute = minute.toString()

                val dateString = formatNextAlarmDate(this, alarm!!)
                binding.date.text = dateString
                binding.amPm.text = amPm
                binding.time.text = "${displayHour.toString().padStart(2, '0')}:${displayMinute.padStart(2, '0')}"
                binding.stop.text = getString(R.string.stop)
                val label = if(alarm!!.title == "None") "Good Morning" else alarm!!.title
                binding.label.text = label
                binding.snooze.setOnClickListener(StopClickListener(0))
                binding.stop.setOnClickListener(AlarmActionListener(this@AlarmActivity, 0))
                if (alarm!!.soundUri != null) {
                    Log.e(TAG, "soundUri1-AlarmActivity: ${alarm!!.soundUri}")
                    playAlarmSound(this@AlarmActivity, Uri.parse(alarm!!.soundUri!!))
                }
            }
            "ReminderReceiver-Notification" -> {
                binding.layoutReminder.visibility = View.VISIBLE
                binding.layoutSnooze.visibility = View.GONE
                val t = ReminderTypeReference()
                // The local shadows the field of the same name; it is copied to this.reminder at
                // once so the listener given this activity can reach it.
                val reminder: ReminderItem.Reminder? = AlarmSerializer().deserialize(intent.getStringExtra("reminder"), t.type)
                this.reminder = reminder
                // Types 1 to 8 each pick an icon; any other value leaves the image set in the
                // layout.
                when (reminder!!.type){
                    1 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_birthday)
                    }
                    2 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_important)
                    }
                    3 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_medicine)
                    }
                    4 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_event)
                    }
                    5 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_exam)
                    }
                    6 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_date)
                    }
                    7 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_meal)
                    }
                    8 -> {
                        binding.reminderTypeImg.setImageResource(R.drawable.ic_exercise)
                    }
                }

                // Unlike alarms, a reminder stores a full instant in epoch milliseconds, so both
                // its time and its own date come from reminder.time rather than a weekday search.
                val cal = Calendar.getInstance()
                cal.timeInMillis = reminder.time

                val hour12 = cal.get(Calendar.HOUR)
                val minute = cal.get(Calendar.MINUTE)
                val amPm = if (cal.get(Calendar.AM_PM) == Calendar.AM) "am" else "pm"

                val displayHour = if (hour12 == 0) 12 else hour12
                val displayMinute = minute.toString()

                val date = Date(reminder.time)
                val formattedDate = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()).format(date)

                // The weekday and month names come from the default locale and the whole string is
                // lowercased.
                binding.date.text = formattedDate.lowercase()
                binding.amPm.text = amPm
                binding.time.text = "${displayHour.toString().padStart(2, '0')}:${displayMinute.padStart(2, '0')}"
                binding.stop.text = getString(R.string.done)
                binding.reminderLabel.text = reminder.title
                // Only the stop button is wired, with code 1 and text "done"; snooze is hidden so
                // it gets no listener.
                binding.stop.setOnClickListener(AlarmActionListener(this@AlarmActivity, 1))
                if (reminder.soundUri != null) {
                    playAlarmSound(this@AlarmActivity, Uri.parse(reminder.soundUri!!))
                }
            }
            "WakeupAlarmReceiver", "WakeupAlarmReceiver-Notification" -> {
                binding.layoutReminder.visibility = View.GONE
                binding.layoutSnooze.visibility = View.VISIBLE
                val t = WakeupTypeReference()
                wakeup = AlarmSerializer().deserialize(intent.getStringExtra("wakeup"), t.type)
                Log.e(TAG, "wakeup: $wakeup")

                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, wakeup!!.hour)
                cal.set(Calendar.MINUTE, wakeup!!.minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)

                val hour12 = cal.get(Calendar.HOUR)
                val minute = cal.get(Calendar.MINUTE)
                val amPm = if (cal.get(Calendar.AM_PM) == Calendar.AM) "am" else "pm"

                val displayHour = if (hour12 == 0) 12 else hour12
                val displayMinute = minute.toString()
                // Same rule as formatNextAlarmDate, so ringing a few seconds after the set minute
                // shows the next enabled day rather than today.
                val dateString = getDayDateString(wakeup!!)
                binding.date.text = dateString
                binding.amPm.text = amPm
                binding.time.text = "${displayHour.toString().padStart(2, '0')}:${displayMinute.padStart(2, '0')}"
                binding.stop.text = getString(R.string.stop)
                val label = if(wakeup!!.title == "None") "Good Morning" else wakeup!!.title
                binding.label.text = label
                binding.snooze.setOnClickListener(AlarmActionListener(this@AlarmActivity, 4))
                binding.stop.setOnClickListener(AlarmActionListener(this@AlarmActivity, 5))
                if (wakeup!!.soundUri != null) {
                    playAlarmSound(this@AlarmActivity, Uri.parse(wakeup!!.soundUri!!))
                }
            }
            else -> return
        }
    }


    /**
     * Sets the next ring of a repeating alarm. Each of offsets 0 to 13 is added to one shared now,
     * the alarm's hour and minute are placed on that day, and the first day whose weekday flag is
     * true wins; today counts only if that time is not before now. Example: now is Monday 08:00
     * and the alarm is 07:30 on Monday and Wednesday; Monday 07:30 is past, Tuesday is off, so
     * Wednesday 07:30 is set. If only today's weekday is enabled and its time has passed, offset 7
     * finds it a week later.
     */
    fun scheduleAlarm(alarm: Alarm) {
        val now = Calendar.getInstance()

        val dayMap = mapOf(
            Calendar.SUNDAY to alarm.sunday,
            Calendar.MONDAY to alarm.monday,
            Calendar.TUESDAY to alarm.tuesday,
            Calendar.WEDNESDAY to alarm.wednesday,
            Calendar.THURSDAY to alarm.thursday,
            Calendar.FRIDAY to alarm.friday,
            Calendar.SATURDAY to alarm.saturday
        )

        // Find the next enabled day (within two weeks)
        val nextAlarmTime = (0..13).firstNotNullOfOrNull { offset ->
            val cal = now.clone() as Calendar
            // DAY_OF_YEAR addition rolls into the next month or year as needed, so offsets near
            // the year end still give real dates.
            cal.add(Calendar.DAY_OF_YEAR, offset)
            cal.set(Calendar.HOUR_OF_DAY, alarm.hour)
            cal.set(Calendar.MINUTE, alarm.minute)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            // A weekday missing from the map or false both count as off, since only an exact true
            // passes.
            val isEnabled = dayMap[cal.get(Calendar.DAY_OF_WEEK)] == true
            if (isEnabled && (offset != 0 || !cal.before(now))) {
                cal.timeInMillis
            } else null
        } ?: return // If no enabled day is found, stop

        // Any path that reaches here has a time; with no enabled weekday the elvis return above
        // has already left without scheduling.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(this, AlarmReceiver::class.java)
        alarmIntent.putExtra("alarm", AlarmSerializer().serialize(alarm))
        // The request code is alarmId, so scheduling the same alarm again with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent and AlarmManager replaces its earlier time instead of adding a
        // second. FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            alarm.alarmId,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // RTC_WAKEUP uses wall-clock time and wakes the device; the AllowWhileIdle variant also
        // fires during Doze.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            nextAlarmTime,
            pendingIntent
        )
    }

    /**
     * Same search and scheduling as scheduleAlarm, but for a Wakeup sent to WakeupAlarmReceiver
     * under the "wakeup" extra and wakeupId. PendingIntents for different receiver classes stay
     * distinct even when wakeupId equals some alarmId.
     */
    fun scheduleWakeup(wakeup: Wakeup) {
        val now = Calendar.getInstance()

        val dayMap = mapOf(
            Calendar.SUNDAY to wakeup.sunday,
            Calendar.MONDAY to wakeup.monday,
            Calendar.TUESDAY to wakeup.tuesday,
            Calendar.WEDNESDAY to wakeup.wednesday,
            Calendar.THURSDAY to wakeup.thursday,
            Calendar.FRIDAY to wakeup.friday,
            Calendar.SATURDAY to wakeup.saturday
        )

        val nextAlarmTime = (0..13).firstNotNullOfOrNull { offset ->
            val cal = now.clone() as Calendar
            cal.add(Calendar.DAY_OF_YEAR, offset)
            cal.set(Calendar.HOUR_OF_DAY, wakeup.hour)
            cal.set(Calendar.MINUTE, wakeup.minute)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            val isEnabled = dayMap[cal.get(Calendar.DAY_OF_WEEK)] == true
            if (isEnabled && (offset != 0 || !cal.before(now))) {
                cal.timeInMillis
            } else null
        } ?: return // Exit if no enabled alarm time is found

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(this, WakeupAlarmReceiver::class.java)
        alarmIntent.putExtra("wakeup", AlarmSerializer().serialize(wakeup))
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            wakeup.wakeupId,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            nextAlarmTime,
            pendingIntent
        )
    }

    // Formats the next enabled day of the wakeup within the coming two weeks
    private fun getDayDateString(wakeup: Wakeup): String? {
        val now = Calendar.getInstance()

        val dayMap = mapOf(
            Calendar.SUNDAY to wakeup.sunday,
            Calendar.MONDAY to wakeup.monday,
            Calendar.TUESDAY to wakeup.tuesday,
            Calendar.WEDNESDAY to wakeup.wednesday,
            Calendar.THURSDAY to wakeup.thursday,
            Calendar.FRIDAY to wakeup.friday,
            Calendar.SATURDAY to wakeup.saturday
        )

        // Offsets 0 to 13 from one fixed now; a day is taken when its weekday flag is true and,
        // for today only, its time is not before now. Returns null when no weekday is enabled.
        for (offset in 0..13) {
            val cal = now.clone() as Calendar
            cal.add(Calendar.DAY_OF_YEAR, offset)
            cal.set(Calendar.HOUR_OF_DAY, wakeup.hour)
            cal.set(Calendar.MINUTE, wakeup.minute)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            val isEnabled = dayMap[cal.get(Calendar.DAY_OF_WEEK)] == true
            if (isEnabled && (offset != 0 || !cal.before(now))) {
                // Formatted in the default locale as full weekday name, two-digit day, short month
                // and four-digit year.
                val formatter = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault())
                return formatter.format(cal.time)
            }
        }

        return null
    }


    /**
     * The lock-screen and screen-on settings are applied again on each resume on API 27 and above;
     * older versions rely on the window flags added in onCreate.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WindowFlags.setShowWhenLocked(this)
            WindowFlags.setTurnScreenOn(this)
        }
    }

    /**
     * Undoes onCreate: drops the static link so NotificationActionReceiver no longer holds this
     * activity, clears the lock-screen settings and releases the sound.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationActionReceiver.alarmActivity = null


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WindowFlags.clearShowWhenLocked(this)
            WindowFlags.clearTurnScreenOn(this)
        } else {
            // Below API 27 only the keep-screen-on and allow-lock-while-screen-on flags are
            // cleared here.
            @Suppress("DEPRECATION")
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
        // Runs last, so leaving the screen by any route silences the alarm and cancels a running
        // fade.
        stopAlarmSound()
    }


    /**
     * Plays soundUri in a loop on the alarm stream. Both paths first release any earlier player,
     * then build a new one and prepare it synchronously before start; the gradual path also starts
     * it muted and launches a fade.
     */
    private fun playAlarmSound(context: Context, soundUri: Uri) {
        Log.e(TAG, "playAlarmSound: $soundUri")
        // Reads the "alarmVolumeGradually" preference, defaulting to false, so a missing key plays
        // at full stream volume at once.
        val shouldFadeIn = preferences!!.getBoolean("alarmVolumeGradually", false)

        // A saved sound that no longer exists or can't be read throws in setDataSource or prepare.
        // The ringing screen then stays, silent, and the new player is released.
        try {
            if(shouldFadeIn){
                stopAlarmSound()
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The fade target is the alarm stream's current level as a fraction of its
                // maximum. Example: level 5 of 7 gives about 0.71, while the player starts at 0; a
                // stream at 0 gives a target of 0.
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM).toFloat()
                val targetVolume = currentVolume / maxVolume

                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

                MediaPlayer().apply {
                    // Kept at once, so stopAlarmSound below releases it if the sound can't be read.
                    mediaPlayer = this
                    setAudioAttributes(audioAttributes)
                    setDataSource(context, soundUri)
                    isLooping = true
                    prepare()
                    setVolume(0f, 0f)
                    start()
                }

                // The job runs on the main thread in its own scope, not one bound to the activity,
                // so it stops only when stopAlarmSound cancels playbackJob.
                playbackJob = CoroutineScope(Dispatchers.Main).launch {
                    fadeInVolume(targetVolume, this@AlarmActivity)
                }
            }else {
                stopAlarmSound()
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                Log.e(TAG, "playAlarmSound: $soundUri")

                MediaPlayer().apply {
                    mediaPlayer = this
                    setAudioAttributes(audioAttributes)
                    setDataSource(context, soundUri)
                    isLooping = true
                    prepare()
                    start()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "playAlarmSound: $e")
            stopAlarmSound()
        }
    }

    /**
     * Safe to call when nothing plays, since every step goes through a null check. The fade job is
     * cancelled before the player is stopped and released, and the field is nulled so a later call
     * does not touch the released player.
     */
    fun stopAlarmSound() {
        playbackJob?.cancel()
        playbackJob = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Holds formatNextAlarmDate, which needs no instance state and uses the same search rule as
     * scheduleAlarm.
     */
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns the next enabled day of the alarm as a formatted date, or null when no weekday
         * flag is true. Today counts only if the alarm time is not before now; otherwise the
         * earliest later day up to 13 days on is taken, with the same default-locale pattern as
         * getDayDateString.
         */
        fun formatNextAlarmDate(context: AlarmActivity, alarm: Alarm): String? {
            val now = Calendar.getInstance()

            val dayMap = mapOf(
                Calendar.SUNDAY to alarm.sunday,
                Calendar.MONDAY to alarm.monday,
                Calendar.TUESDAY to alarm.tuesday,
                Calendar.WEDNESDAY to alarm.wednesday,
                Calendar.THURSDAY to alarm.thursday,
                Calendar.FRIDAY to alarm.friday,
                Calendar.SATURDAY to alarm.saturday
            )

            // One now is cloned for every offset, so all fourteen candidates are measured from the
            // same instant even if the loop crosses a second or minute boundary.
            for (offset in 0..13) { // Check today and the next 13 days
                val cal = now.clone() as Calendar
                cal.add(Calendar.DAY_OF_YEAR, offset)
                cal.set(Calendar.HOUR_OF_DAY, alarm.hour)
                cal.set(Calendar.MINUTE, alarm.minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)

                val isEnabled = dayMap[cal.get(Calendar.DAY_OF_WEEK)] == true
                if (isEnabled && (offset != 0 || !cal.before(now))) {
                    val formatter = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault())
                    return formatter.format(cal.time)
                }
            }

            return null // No valid alarm time found
        }

    }
}
