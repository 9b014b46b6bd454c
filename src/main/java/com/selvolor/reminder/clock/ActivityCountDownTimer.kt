/*
 * Runs a countdown for one of two screens and writes the remaining time straight into that
 * screen's views on each tick. The kind set by the constructor chooses the tick interval and the
 * branch that onTick and onFinish take, and each branch casts the held activity to the matching
 * screen type. Tick state is written back into the activity: durationMillis for bedtime, and
 * remainingMillis and elapsedMillis for the timer. When the countdown ends, the bedtime branch
 * stops playback, while the timer branch resets its controls, shows a toast and posts a
 * high-priority alarm notification whose dismiss goes to a broadcast receiver.
 */
package com.selvolor.reminder.clock

import androidx.core.app.NotificationCompat
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast

import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import com.selvolor.reminder.clock.view.activities.BaseActivity
import com.selvolor.reminder.clock.view.activities.alarm.TimerActivity
import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity

import java.util.concurrent.TimeUnit

// Countdown shared by the timer screen and the bedtime screen
class ActivityCountDownTimer : CountDownTimer {
    /**
     * Holds either a TimerActivity or a BedtimeActivity; kind decides which cast onTick and onFinish
     * make, so the two must always match.
     */
    val activity: BaseActivity

    // 0 = bedtime countdown, 1 = timer countdown
    val kind: Int

    /**
     * A 5 ms tick interval refreshes the progress indicator and text far more often than once a
     * second. kind 1 selects the timer branch.
     */
    constructor(
        timerDuration: Long,
        activity: TimerActivity
    ) : super(
        timerDuration,
        5L
    ) {
        this.kind = 1
        this.activity = activity
    }

    /**
     * A one-second tick is enough for the mm:ss display. kind 0 selects the bedtime branch.
     */
    constructor(
        interval: Long,
        activity: BedtimeActivity
    ) : super(
        interval,
        1000L
    ) {
        this.kind = 0
        this.activity = activity
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                // Calculate total minutes and remaining seconds
                var activity = this.activity as BedtimeActivity
                activity.durationMillis = millisUntilFinished
                // Integer division drops partial seconds, so 125,400 ms shows as 02:05. Minutes
                // are not capped at 59, so 6,000,000 ms shows as 100:00.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60

                // Format with leading zeros
                val formattedTime = minutes.toString().padStart(2, '0') +
                    ":" +
                    seconds.toString().padStart(2, '0')

                // Set to TextView
                activity.getBinding().timeText.text = formattedTime
            }

            else -> {
                // Update UI
                val timerActivity = this.activity as TimerActivity

                Log.e(timerActivity.TAG, "onTick: " + millisUntilFinished / 1000)
                timerActivity.remainingMillis = millisUntilFinished
                // Elapsed time is derived from the activity's totalMillis, so totalMillis must be
                // set before the countdown starts. For example, a total of 60,000 with 45,000 left
                // gives 15,000 elapsed, which becomes the progress value.
                timerActivity.elapsedMillis = timerActivity.totalMillis - millisUntilFinished
                timerActivity.getBinding().progressIndicator.setProgress(
                    timerActivity.elapsedMillis.toInt()
                )
                val remainingHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                // Each unit is truncated and then taken modulo 60, so 3,725,000 ms shows as
                // 1:02:05, 65,000 ms as 1:05 and 9,000 ms as 9. The leading field is never
                // zero-padded, and anything under one second reads 0.
                val timeRemaining: String = if (remainingHours > 0) {
                    // If hours are available, show h:mm:ss
                    "$remainingHours:" + String.format("%02d", remainingMinutes) + ":" + String.format(
                        "%02d",
                        remainingSeconds
                    )
                } else if (remainingMinutes > 0) {
                    // If minutes are available, show m:ss
                    "$remainingMinutes:" + String.format("%02d", remainingSeconds)
                } else {
                    // Only show seconds
                    "$remainingSeconds"
                }

                // Update the remaining time
                timerActivity.getBinding().timeText.setText(timeRemaining)
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                // Releasing the player and restoring the play icon leave the bedtime screen in its
                // stopped state.
                var activity = this.activity as BedtimeActivity
                activity.releaseMediaPlayer()
                activity.getBinding().playButton.setImageResource(R.drawable.btn_play)
            }

            else -> {
                // Update UI
                var activity = this.activity as TimerActivity
                // CountDownTimer can deliver its last onTick before zero is reached, so the
                // indicator is filled to totalMillis and the text set to 0 here.
                activity.getBinding().progressIndicator.setProgress(
                    activity.totalMillis.toInt()
                )
                activity.getBinding().timeText.setText("0")
                activity.isPaused = false
                activity.remainingMillis = 0
                activity.getBinding().playPauseButton.setIconResource(R.drawable.ic_play)

                // Cancel countdown timer
                activity.countDownTimer?.cancel()
                activity.isPaused = true
                Toast.makeText(activity, activity.getString(R.string.time_s_up), Toast.LENGTH_SHORT)
                    .show()

                // Show notification
                val channelId = "timer_channel_" + System.currentTimeMillis()
                // Notification channels exist only from Android 8.0. On older versions,
                // NotificationCompat ignores the channel id and uses the priority set on the
                // builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ChannelCompatHelper.init()
                    // A channel's sound and vibration are fixed once it is created, so a fresh id
                    // on every finish lets the current timerSound and timerSoundVibration prefs
                    // take effect.
                    val channel = ChannelCompatHelper.createTimerChannel(channelId)
                    ChannelConfigurator.applyDefaults(channel)
                    ChannelConfigurator.applyVisibility(channel)
                    ChannelSettings.applySettings(channel)
                    ChannelConfigurator.applyGroup(channel)
                    // Starts at once, vibrates 1 s, pauses 0.5 s, then vibrates 1 s. Setting a
                    // pattern turns vibration on, so the setting is applied after it.
                    channel.setVibrationPattern(longArrayOf(0L, 1_000, 500, 1_000))
                    // Vibration stays off unless the timerSoundVibration pref is true. sharedPrefs
                    // must be non-null here, or the !! throws.
                    channel.enableVibration(
                        activity.sharedPrefs!!.getBoolean("timerSoundVibration", false)
                    )
                    var ringUri = RingtoneManager.getActualDefaultRingtoneUri(
                        activity,
                        RingtoneManager.TYPE_ALARM
                    )
                    // A saved timerSound URI takes precedence, with the default alarm ringtone as
                    // the fallback. Alarm usage makes it play at the alarm volume.
                    val soundUriStr = activity.sharedPrefs!!
                        .getString("timerSound", ringUri.toString())!!
                    channel.setSound(
                        Uri.parse(soundUriStr),
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    var notificationManager =
                        activity.getSystemService(
                            NotificationManager::class.java
                        )
                    notificationManager.createNotificationChannel(channel)
                }
                // The extra carries 4321, the same id passed to notify below, so the receiver is
                // given this notification's id. Request code 1 with FLAG_UPDATE_CURRENT reuses one
                // PendingIntent across finishes.
                val notificationPendingIntent = PendingIntent.getBroadcast(
                    activity,
                    1,
                    Intent(activity, NotificationActionReceiver::class.java)
                        .putExtra(
                            "timerNotificationId",
                            4321
                        ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notificationBuilder = NotificationCompat.Builder(activity, channelId)
                notificationBuilder.setContentTitle("Timer")
                notificationBuilder.setContentText("Time\'s up")
                notificationBuilder.setSmallIcon(R.drawable.ic_timer)
                notificationBuilder.setAutoCancel(true)
                // The same intent fires both when the notification is swiped away and from the
                // Dismiss action, so both paths reach the receiver.
                notificationBuilder.setDeleteIntent(notificationPendingIntent)
                // Priority and category govern how the notification appears before Android 8.0; on
                // later versions the channel's settings decide instead.
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
                notificationBuilder.setCategory(Notification.CATEGORY_ALARM)
                notificationBuilder.addAction(
                    0,
                    "Dismiss",
                    notificationPendingIntent
                )
                (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                    4321, notificationBuilder.build()
                )
            }
        }
    }
}
