/*
 * Runs one of eight screen actions through a single callback, chosen by caseIndex when the handler
 * is built. Each branch casts host to the screen it expects, so a mismatched index and host throws
 * ClassCastException. Branches 1 to 3 share one flow: they turn the 12-hour pickers into a 24-hour
 * value, build a record, write it through the DAO, cancel the broadcast PendingIntent keyed by the
 * record's id, then reschedule when it is enabled and exact alarms are allowed, and finally go
 * back. The other branches preview sounds, pick a language, start a Play update, show a dialog or
 * continue from the splash screen.
 */
package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.Bedtime
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity
import com.selvolor.reminder.clock.receivers.AlarmReceiver
import com.selvolor.reminder.clock.receivers.BedtimeNotificationReceiver
import com.selvolor.reminder.clock.receivers.WakeupAlarmReceiver
import com.selvolor.reminder.clock.view.activities.LanguageActivity
import com.selvolor.reminder.clock.view.activities.MainActivity
import com.selvolor.reminder.clock.view.activities.Splash
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity
import com.selvolor.reminder.clock.view.activities.bedtime.EditBedtimeActivity
import com.selvolor.reminder.clock.view.activities.bedtime.EditWakeUpActivity
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * One-argument callback shared by several screens; [caseIndex] selects which screen's action runs.
 */
class UiActionHandler(
    val host: AppCompatActivity,
    val caseIndex: Int,
) : Action {

    override operator fun invoke(arg0: Any?) {
        // arg0 is read as an Int position in branches 0, 4 and 7, and as an AppUpdateInfo in
        // branch 5. The other branches ignore it.
        when (caseIndex) {
            0 -> {
            // The cast needs a non-null Int. A null or any other type throws here, before any
            // playback changes.
            val intVal = arg0 as Int
            val activity = host as AlarmSoundActivity

            // An entry in ringtones may be null. Selecting one clears selectedUri and takes the
            // stop-only branch below. An index outside the list throws.
            val selectedTone = activity.ringtones[intVal]
            activity.selectedUri = selectedTone?.uri

            // The old player is stopped, released and dropped before a new one is made, so at most
            // one preview plays through this field.
            activity.selectedUri?.let { uri ->
                activity.mediaPlayer?.stop()
                activity.mediaPlayer?.release()
                activity.mediaPlayer = null

                // USAGE_ALARM plays the preview on the alarm stream, so it is heard at alarm
                // volume rather than media volume.
                val audioAttrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

                activity.mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(audioAttrs)
                    setDataSource(activity, uri)
                    // Looping keeps the preview repeating until a later selection, or other code,
                    // stops it.
                    isLooping = true
                    // prepare() blocks the calling thread until the source is ready. If the source
                    // fails, it throws, and mediaPlayer stays null because the assignment never
                    // completes.
                    prepare()
                    start()
                }
            } ?: run {
                activity.mediaPlayer?.stop()
                activity.mediaPlayer?.release()
                activity.mediaPlayer = null
            }
        }
        1 -> {
            val activity = host as EditAlarmActivity

            // With no chosen sound, null is stored, not a string.
            val sound = activity.soundUri?.toString()
            // amPmPicker value 1 counts as AM. Examples: 12 AM gives 0, 7 AM gives 7, 12 PM gives
            // 12 and 7 PM gives 19.
            val hour = if (activity.binding.amPmPicker.value == 1) {
                // AM: 12 -> 0, else as-is
                if (activity.binding.hourPicker.value == 12) 0 else activity.binding.hourPicker.value
            } else {
                // PM: if 12 -> 12, else +12
                if (activity.binding.hourPicker.value == 12) activity.binding.hourPicker.value else (activity.binding.hourPicker.value + 12)
            }

            // Debugging
            Log.e(activity.tag, "hour: $hour")
            Log.e(activity.tag, "amPM: ${activity.binding.amPmPicker.value}")
            val hour1 = if (hour == 24) 0 else hour
            Log.e(activity.tag, "hour1: $hour1")

            val updatedAlarm: Alarm
            // alarm!! must be non-null on both paths, because recurring is copied from the loaded
            // alarm even when a new one is created.
            if (activity.isNewAlarm) {
                // New alarm
                val fromManager = activity.binding.minutePicker.value
                val newAlarm = Alarm(
                    hour = hour1,
                    minute = fromManager,
                    isEnabled = activity.isEnabled,
                    recurring = activity.alarm!!.recurring,
                    snoozeMin = activity.snoozeMin,
                    monday = activity.monday,
                    tuesday = activity.tuesday,
                    wednesday = activity.wednesday,
                    thursday = activity.thursday,
                    friday = activity.friday,
                    saturday = activity.saturday,
                    sunday = activity.sunday,
                    title = activity.label,
                    soundUri = sound,
                    vibrate = activity.vibrate,
                )
                // The new row's id is read back, so the alarm is scheduled under its own request code.
                updatedAlarm = newAlarm.copy(alarmId = activity.dbViewModel.updateAlarm(newAlarm).toInt())
            } else {
                // Editing reuses the stored id. The DAO update and the cancel below then both
                // address the same row and request code.
                val alarmId = activity.alarm!!.alarmId
                val fromManager = activity.binding.minutePicker.value
                val alarm = Alarm(
                    alarmId = alarmId,
                    hour = hour1,
                    minute = fromManager,
                    isEnabled = activity.isEnabled,
                    recurring = activity.alarm!!.recurring,
                    snoozeMin = activity.snoozeMin,
                    monday = activity.monday,
                    tuesday = activity.tuesday,
                    wednesday = activity.wednesday,
                    thursday = activity.thursday,
                    friday = activity.friday,
                    saturday = activity.saturday,
                    sunday = activity.sunday,
                    title = activity.label,
                    soundUri = sound,
                    vibrate = activity.vibrate,
                )
                updatedAlarm = alarm
                // Arguments are positional and many share a type (the seven weekday booleans), so
                // a change in the DAO parameter order would still compile but save the wrong
                // fields.
                activity.dbViewModel.alarmDao.updateAlarm(
                    alarm.alarmId,
                    alarm.hour,
                    alarm.minute,
                    alarm.isEnabled,
                    alarm.recurring,
                    alarm.snoozeMin,
                    alarm.monday,
                    alarm.tuesday,
                    alarm.wednesday,
                    alarm.thursday,
                    alarm.friday,
                    alarm.saturday,
                    alarm.sunday,
                    alarm.title,
                    alarm.soundUri,
                    alarm.vibrate,
                )
            }

            // Cancel, schedule and countdown toast all run only for an enabled alarm; a disabled
            // one only has its earlier broadcast cancelled.
            if (activity.isEnabled) {
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Cancel existing alarm first
                run {
                    // A PendingIntent match ignores extras, so the serialized alarm does not
                    // affect the cancel. The receiver class and the request code (alarmId) decide
                    // what is cancelled.
                    val intent = Intent(
                        activity, AlarmReceiver::class.java
                    ).apply {
                        putExtra("alarm", AlarmSerializer().serialize(updatedAlarm))
                    }
                    // FLAG_IMMUTABLE satisfies the explicit mutability flag that Android 12+
                    // requires for PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an
                    // existing match.
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity,
                        updatedAlarm.alarmId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    alarmManager.cancel(pendingIntent)
                }

                // canScheduleExactAlarms exists only from API 31. Older versions schedule
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val am = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (am.canScheduleExactAlarms()) {
                        activity.scheduleAlarm(updatedAlarm)
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.please_allow_exact_alarms_for_this_app),
                            Toast.LENGTH_LONG
                        ).show()
                        activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }
                } else {
                    activity.scheduleAlarm(updatedAlarm)
                }
                // This countdown is worked out here for the toast only. Its result is not passed
                // to scheduleAlarm.
                val now = Calendar.getInstance()
                val currentDay = now.get(Calendar.DAY_OF_WEEK)

                // Keys follow Calendar.DAY_OF_WEEK, where SUNDAY is 1 and SATURDAY is 7.
                val daysEnabled = mapOf(
                    1 to updatedAlarm.sunday,
                    2 to updatedAlarm.monday,
                    3 to updatedAlarm.tuesday,
                    4 to updatedAlarm.wednesday,
                    5 to updatedAlarm.thursday,
                    6 to updatedAlarm.friday,
                    7 to updatedAlarm.saturday
                )

                // Find next triggering day
                var nextAlarm: Calendar? = null
                // i = 0 is today, which only counts if the time is still ahead. Eight steps cover
                // each weekday once and today again a week on, and the first later candidate wins.
                for (i in 0..7) {
                    // Example: on a Friday (6) with i = 3, (6 + 3 - 1) % 7 + 1 = 2, which is
                    // Monday. With i = 7 the result wraps back to Friday.
                    val dayToCheck = ((currentDay + i - 1) % 7) + 1 // keep 1=Sunday...7=Saturday
                    if (daysEnabled[dayToCheck] == true) {
                        val candidate = Calendar.getInstance().apply {
                            // The day is moved first and the time set after. Only the i = 0
                            // candidate can fall before now, and the check below then skips it.
                            add(Calendar.DAY_OF_YEAR, i)
                            set(Calendar.HOUR_OF_DAY, updatedAlarm.hour)
                            set(Calendar.MINUTE, updatedAlarm.minute)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        // For i of 1 or more the candidate is always later than now, so the first
                        // enabled day found wins.
                        if (candidate.after(now)) {
                            nextAlarm = candidate
                            break
                        }
                    }
                }

                // Reached when no weekday is enabled at all.
                if (nextAlarm == null) {
                    // If nothing found for current week, assume today or tomorrow
                    nextAlarm = now.clone() as Calendar
                    nextAlarm.set(Calendar.HOUR_OF_DAY, updatedAlarm.hour)
                    nextAlarm.set(Calendar.MINUTE, updatedAlarm.minute)
                    nextAlarm.set(Calendar.SECOND, 0)
                    nextAlarm.set(Calendar.MILLISECOND, 0)

                    // A time equal to now is not before it, so it stays today. The difference is
                    // then 0 and the less-than-a-minute message is shown.
                    if (nextAlarm.before(now)) {
                        // It's already passed today, so set for tomorrow
                        nextAlarm.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }

                // Calculate difference
                val diffInMillis = nextAlarm.timeInMillis - now.timeInMillis

                // Example: 1 day, 2 h, 30 min and 45 s gives days = 1, hours = 26 % 24 = 2 and
                // minutes = 1590 % 60 = 30. Seconds are dropped.
                val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)
                val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60

                // Zero hour or minute parts are left out of the text. trim() removes the trailing
                // space a skipped part leaves behind.
                val message = when {
                    days > 0 -> buildString {
                        append(activity.getString(R.string.ring_in))
                        append(" $days ${activity.getString(R.string.days)} ")
                        if (hours > 0) append("$hours ${activity.getString(R.string.hours)} ")
                        if (minutes > 0) append("$minutes ${activity.getString(R.string.minutes)}")
                    }.trim()
                    hours > 0 -> buildString {
                        append(activity.getString(R.string.ring_in))
                        append(" $hours ${activity.getString(R.string.hours)} ")
                        if (minutes > 0) append("$minutes ${activity.getString(R.string.minutes)}")
                    }.trim()
                    minutes > 0 -> "${activity.getString(R.string.ring_in)} $minutes ${activity.getString(R.string.minutes)}".trim()
                    else -> activity.getString(R.string.alarm_set_for_less_than_a_minute)
                }
                // The countdown is shown only when the alarm was scheduled above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) Toast.makeText(
                    activity, message, Toast.LENGTH_SHORT
                ).show()
            } else AppUtils.cancelAlarm(activity, updatedAlarm)
            // The screen closes on every path, including after the user is sent to the exact-alarm
            // settings.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        2 -> {
            val activity = host as EditBedtimeActivity

            // Same 12-hour to 24-hour mapping as in the alarm branch.
            val hour = if (activity.binding.amPmPicker.value == 1) {
                if (activity.binding.hourPicker.value == 12) 0 else activity.binding.hourPicker.value
            } else {
                if (activity.binding.hourPicker.value == 12) activity.binding.hourPicker.value else (activity.binding.hourPicker.value + 12)
            }
            val finalHour = if (hour == 24) 0 else hour
            // bedtime!! must already be loaded. soundUri is always saved as null from this screen.
            val bedtime = Bedtime(
                bedtimeId = activity.bedtime!!.bedtimeId,
                hour = finalHour,
                minute = activity.binding.minutePicker.value,
                isEnabled = activity.isEnabled,
                recurring = activity.bedtime!!.recurring,
                notificationTime = activity.notificationTime,
                monday = activity.monday,
                tuesday = activity.tuesday,
                wednesday = activity.wednesday,
                thursday = activity.thursday,
                friday = activity.friday,
                saturday = activity.saturday,
                sunday = activity.sunday,
                soundUri = null
            )
            // Argument order must match the DAO parameters. Several of them share a type, so a
            // swap would still compile.
            activity.dbViewModel.alarmDao.updateBedtime(
                bedtime.bedtimeId,
                bedtime.hour,
                bedtime.minute,
                bedtime.isEnabled,
                bedtime.recurring,
                bedtime.notificationTime,
                bedtime.monday,
                bedtime.tuesday,
                bedtime.wednesday,
                bedtime.thursday,
                bedtime.friday,
                bedtime.saturday,
                bedtime.sunday,
                bedtime.soundUri,
            )

            // Unlike the alarm branch, the cancel here always runs, even for a disabled bedtime.
            // The old broadcast is cleared before any rescheduling.
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            run {
                val intent = Intent(
                    activity, BedtimeNotificationReceiver::class.java
                ).apply {
                    // The extra key "bedtime" must match what BedtimeNotificationReceiver reads.
                    // The extras do not affect the cancel match.
                    putExtra("bedtime", AlarmSerializer().serialize(bedtime))
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    bedtime.bedtimeId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent)
            }

            // An enabled bedtime whose notificationTime is 0 is saved but left with no scheduled
            // broadcast, since it was cancelled above.
            if (activity.isEnabled && activity.notificationTime != 0) {

                // Same exact-alarm permission check as the alarm branch. When it fails, nothing is
                // scheduled, though the saved row stays enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val am = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (am.canScheduleExactAlarms()) {
                        activity.scheduleBedtime(bedtime)
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.please_allow_exact_alarms_for_this_app),
                            Toast.LENGTH_LONG
                        ).show()
                        activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }
                } else {
                    activity.scheduleBedtime(bedtime)
                }
            }
            // Runs whether or not anything was scheduled, so the screen always closes after
            // saving.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        3 -> {
            val activity = host as EditWakeUpActivity

            // Stored as a string, or null when no sound was chosen.
            val sound = activity.soundUri?.toString()
            val hour24 = if (activity.binding.amPmPicker.value == 1) {
                if (activity.binding.hourPicker.value == 12) 0 else activity.binding.hourPicker.value
            } else {
                if (activity.binding.hourPicker.value == 12) activity.binding.hourPicker.value else (activity.binding.hourPicker.value + 12)
            }

            // Builds the record from the pickers and the activity's current toggles. wakeup!! must
            // already be loaded.
            val finalHour24 = if (hour24 == 24) 0 else hour24
            val wakeup = Wakeup(
                wakeupId = activity.wakeup!!.wakeupId,
                hour = finalHour24,
                minute = activity.binding.minutePicker.value,
                isEnabled = activity.isEnabled,
                recurring = activity.wakeup!!.recurring,
                snoozeMin = activity.snoozeMin,
                monday = activity.monday,
                tuesday = activity.tuesday,
                wednesday = activity.wednesday,
                thursday = activity.thursday,
                friday = activity.friday,
                saturday = activity.saturday,
                sunday = activity.sunday,
                title = activity.wakeupTitle,
                soundUri = sound,
                vibrate = activity.vibrate
            )
            // Positional arguments must follow the DAO's parameter order.
            activity.dbViewModel.alarmDao.updateWakeup(
                wakeup.wakeupId,
                wakeup.hour,
                wakeup.minute,
                wakeup.isEnabled,
                wakeup.recurring,
                wakeup.snoozeMin,
                wakeup.monday,
                wakeup.tuesday,
                wakeup.wednesday,
                wakeup.thursday,
                wakeup.friday,
                wakeup.saturday,
                wakeup.sunday,
                wakeup.title,
                wakeup.soundUri,
                wakeup.vibrate,
            )

            // Cancels first under wakeupId for WakeupAlarmReceiver, so an edited or disabled
            // wake-up leaves no earlier broadcast pending.
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            run {
                val intent = Intent(
                    activity, WakeupAlarmReceiver::class.java
                ).apply {
                    putExtra("wakeup", AlarmSerializer().serialize(wakeup))
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    wakeup.wakeupId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent)
            }

            // Only an enabled wake-up is rescheduled. A disabled one stays cancelled.
            if (activity.isEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val am = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (am.canScheduleExactAlarms()) {
                        activity.scheduleWakeup(wakeup)
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.please_allow_exact_alarms_for_this_app),
                            Toast.LENGTH_LONG
                        ).show()
                        activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }
                } else {
                    activity.scheduleWakeup(wakeup)
                }
            }
            // Closes the screen after saving on every path.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        4 -> {

            // The position must be a non-null Int that is within both the adapter and languages.
            val position = arg0 as Int
            val activity = host as LanguageActivity

            val selectedAdapter = activity.languageAdapter
            // The highlighted row and selectedCode come from the same index, so the adapter and
            // languages must list entries in the same order.
            selectedAdapter.selectedPosition = position
            selectedAdapter.refresh()
            // Only the chosen code is recorded here. Nothing in this branch applies the language.
            activity.selectedCode = activity.languages[position].code

        }
        5 ->  {
            val activity = host as MainActivity
            // arg0 must be the AppUpdateInfo handed to this callback. Any other type throws
            // ClassCastException.
            val appUpdateInfo = arg0 as AppUpdateInfo

            Logger.info(
                "",
                "isAppUpdateNeed addOnSuccessListener updateAvailability-->> " + appUpdateInfo.updateAvailability() +
                    "  installStatus-->> " + appUpdateInfo.installStatus() + " "
            )

            // Every other availability state only logs, and no update flow starts.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Logger.info("", "isAppUpdateNeed addOnSuccessListener UPDATE_AVAILABLE ")

                // Register the install-state listener with the update manager
                val updateManager = activity.appUpdateManager!!
                val listener = activity.appUpdateBanner!!
                // The banner listener is registered before the flow starts, so it receives
                // install-state changes during the flexible download.
                updateManager.registerListener(listener)

                // Only SendIntentException is caught here. Any other exception from the flexible
                // update flow propagates to the caller.
                try {
                    if (activity.appUpdateManager != null) {
                        // FLEXIBLE lets the app stay usable while the update downloads. The user's
                        // answer returns to the activity under updateRequestCode.
                        updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, activity.updateRequestCode)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
        6 ->  {
            // The first-launch flag is cleared before the dialog check, so it is cleared even when
            // no dialog appears.
            AppPrefs.prefs.edit().putBoolean("is_first_launch", false).apply()

            // The dialog shows only for a non-empty dialogMessage. That string is passed on
            // unchanged to the button's ClickDispatcher.
            if (AppConfig.dialogMessage.isNotEmpty()) {
                val pkg = AppConfig.dialogMessage
                val activity = host as PostCallActivity
                val dialog = Dialog(activity, R.style.ThemeDialog)
                val itemBinding =
                    UpdateDialogBinding.inflate(activity.layoutInflater)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back presses do not cancel the dialog, and together with the next setting,
                // outside touches do not either. The button's listener is the only exit handled
                // here.
                dialog.setCancelable(false)
                dialog.setContentView(itemBinding.root)
                dialog.setCanceledOnTouchOutside(false)
                if (dialog.window != null) dialog.window!!.setGravity(Gravity.CENTER)
                // A transparent window background lets the inflated layout set the dialog's
                // visible shape.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                itemBinding.button.setOnClickListener(
                    ClickDispatcher(
                        dialog,
                        activity,
                        pkg,
                        5
                    )
                )
                dialog.show()
            }
        }
        7 ->  {
            val position = arg0 as Int
            val activity = host as SleepSoundsActivity

            // Clearing the table before the insert leaves exactly one stored sound, the one just
            // selected.
            activity.dbViewModel.alarmDao.deleteAllSounds()
            val music = activity.sounds[position]
            activity.dbViewModel.alarmDao.insertSound(music)
            // Playback of the previous sound is stopped on every selection, including Silent.
            activity.mediaPlayer.stop()
            Log.e(activity.tag, "position: $position")
            Log.e(activity.tag, "item: " + activity.sounds[position])

            // The name is compared literally with "Silent". That entry stops playback without
            // loading a new source.
            if (activity.sounds[position].name != "Silent") {
                // reset() returns the player to its idle state, which setDataSource requires after
                // an earlier source was used.
                activity.mediaPlayer.reset()
                activity.mediaPlayer.setDataSource(activity.sounds[position].music)
                // prepareAsync returns at once. Playback depends on the listener set on the next
                // line being called when preparation completes.
                activity.mediaPlayer.prepareAsync()

                activity.mediaPlayer.setOnPreparedListener(PreparedListener())
            }
        }
        else -> {
            // The first-launch flag is cleared before the delayed step is posted.
            AppPrefs.prefs.edit().putBoolean("is_first_launch", false).apply()
            val splash = host as Splash
            // Posting to the main looper runs DelayedRunnable on the UI thread 500 ms later,
            // whatever thread invoked this branch.
            Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(splash, 1), 500L)
        }
        }
    }
}
