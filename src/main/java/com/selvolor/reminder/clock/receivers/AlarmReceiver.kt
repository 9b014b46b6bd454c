/*
 * Turns a scheduled alarm broadcast into a full-screen alarm notification. It deserializes the
 * Alarm from the "alarm" extra, holds a partial wake lock for up to 30 seconds, and on API 26 and
 * above registers a new channel carrying the alarm's sound and vibration setting. The alarm id
 * serves as the notification id and as the request code of three PendingIntents: a full-screen
 * launch of AlarmActivity with the alarm re-serialized, and Snooze and Dismiss broadcasts to
 * NotificationActionReceiver, with Dismiss also used as the delete intent.
 */
package com.selvolor.reminder.clock.receivers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.ChannelCompatHelper
import com.selvolor.reminder.clock.ChannelConfigurator
import com.selvolor.reminder.clock.ChannelSettings
import androidx.core.app.NotificationCompat
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.VibrationHelper
import com.selvolor.reminder.clock.model.Alarm
import com.google.gson.reflect.TypeToken
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        Log.e("TAG", "onReceive: " + intent.action)

        val alarmJson = intent.getStringExtra("alarm")
        // The result is nullable; the alarm!! below throws NullPointerException if it is null,
        // after the wake lock has been acquired.
        val alarm: Alarm? = AlarmSerializer().deserialize<Alarm>(alarmJson, object : TypeToken<Alarm?>(){}.type)
        Log.e("TAG", "alarm: $alarm")

        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        var wakeLock: PowerManager.WakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmReceiver::WakeLock")

        // The timed acquire releases the lock by itself after 30 s; the method has no explicit
        // release.
        wakeLock!!.acquire(30000L)


        // A null alarm.soundUri falls back to the device's default alarm ringtone.
        var soundUri = alarm!!.soundUri?.let { Uri.parse(it) } ?: RingtoneManager.getActualDefaultRingtoneUri(
            context,
            RingtoneManager.TYPE_ALARM
        )
        // A fresh id per firing, e.g. "alarm_channel_1234" for a clock value of 1234 ms, so each
        // firing creates a channel with this alarm's sound and vibration instead of reusing one
        // whose settings were fixed when it was first created.
        val channelId = "alarm_channel_${System.currentTimeMillis()}"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ChannelCompatHelper.initialize()


            // The builder further down posts to channelId, so this channel must be created with
            // that same id.
            val channel = ChannelConfigurator.createAlarmChannel(channelId)

            ChannelConfigurator.setDefaults(channel)

            ChannelConfigurator.setLights(channel)

            ChannelSettings.setLockscreenVisibility(channel)

            ChannelConfigurator.setVisibility(channel)

            // Pattern: start at once, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms. Setting a
            // pattern turns vibration on, so the setting is applied after it.
            channel.vibrationPattern = longArrayOf(0L, 1000L, 500L, 1000L)
            // Channel vibration follows alarm.vibrate; VibrationHelper at the end also vibrates
            // when it is true.
            channel.enableVibration(alarm.vibrate)

            Log.e(tag, "soundUri1-AlarmReceiver: ${alarm.soundUri}")

            // USAGE_ALARM plays the sound on the alarm stream rather than the notification stream.
            channel.setSound(
                soundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

        // AlarmActivity gets the alarm as JSON plus a "from" marker; NEW_TASK is needed to start
        // an activity from a receiver's context.
        val fullScreenIntent = Intent(context, AlarmActivity::class.java).apply {
            putExtra("alarm", AlarmSerializer().serialize(alarm))
            putExtra("from", "AlarmReceiver-Notification")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = "alarm"
        }

        // PendingIntents match on request code, component and action, not extras. The alarm id as
        // request code gives each alarm its own, so FLAG_UPDATE_CURRENT only refreshes this alarm's
        // extras; the actions keep them apart from reminders, wakeups and the timer.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context,
            alarm.alarmId,
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val snoozeIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            putExtra("ACTION", "snooze")
            putExtra("ALARM_ID", alarm.alarmId)
            action = "snooze"
        }

        // The actions snooze and dismiss keep the two broadcasts apart.
        // NotificationActionReceiver reads their ACTION and ALARM_ID extras.
        val snoozePendingIntent = PendingIntent.getBroadcast(
            context,
            alarm.alarmId,
            snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_MUTABLE
        )


        val snoozeAction = NotificationCompat.Action(
            null,
            "Snooze",
            snoozePendingIntent
        )


        // Same request code as snooze, but the "dismiss" action makes the intents unequal, so the
        // two PendingIntents stay separate.
        val dismissIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            putExtra("ACTION", "dismiss")
            putExtra("ALARM_ID", alarm.alarmId)
            action = "dismiss"
        }
        val dismissPendingIntent =
            PendingIntent.getBroadcast(
                context,
                alarm.alarmId,
                dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )

        val dismissAction = NotificationCompat.Action(
            null,
            "Dismiss",
            dismissPendingIntent
        )


        val builder = NotificationCompat.Builder(context, channelId)

        builder.setContentTitle("Alarm")
        builder.addAction(snoozeAction)
        builder.addAction(dismissAction)
        // The dismiss PendingIntent doubles as the delete intent, so clearing the notification
        // sends the same broadcast as the Dismiss button.
        builder.setDeleteIntent(dismissPendingIntent)
        builder.setContentText(alarm.title)
        builder.setSmallIcon(R.drawable.ic_alarm)
        builder.setAutoCancel(true)
        builder.setPriority(Notification.PRIORITY_MAX)
        builder.setCategory(Notification.CATEGORY_ALARM)
        // With highPriority true, the system may launch AlarmActivity directly instead of only
        // showing the notification, e.g. when the screen is off.
        builder.setFullScreenIntent(fullScreenPendingIntent, true)
        builder.setOngoing(true)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with alarm.alarmId replaces an earlier notification for the same alarm instead
        // of adding a second one.
        notificationManager.notify(alarm.alarmId, builder.build())

        if(alarm.vibrate) {
            VibrationHelper(context).vibrate()
        }
    }

    /**
     * Tag for the sound-URI log line inside the channel block.
     */
    val tag = "AlarmReceiver"
}
