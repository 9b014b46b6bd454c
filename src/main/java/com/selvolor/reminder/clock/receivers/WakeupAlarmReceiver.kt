/*
 * Posts the ringing notification for a wakeup alarm. It reads the JSON "wakeup" extra, holds a
 * timed wake lock, creates a new channel with the alarm's sound and vibration on O and later, and
 * then posts an ongoing notification. Its content and full-screen intents open AlarmActivity with
 * the wakeup serialized again. Snooze, Dismiss and clearing the notification send broadcasts to
 * NotificationActionReceiver carrying "WAKEUP_ACTION" and "WAKEUP_ID". Extra vibration runs
 * through VibrationHelper when the wakeup asks for it.
 */
package com.selvolor.reminder.clock.receivers

import android.app.Notification
import android.app.NotificationChannel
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
import androidx.core.app.RemoteInput
import com.selvolor.reminder.clock.VibrationHelper
import com.selvolor.reminder.clock.WakeupTypeToken
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity

class WakeupAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        Log.e("TAG", "onReceive: ${intent.action}" )

        val type = WakeupTypeToken().type
        val serializer = AlarmSerializer()

        // If deserialize yields null, the !! throws here and nothing is posted.
        val wakeup =
            serializer.deserialize<Wakeup>(intent.getStringExtra("wakeup"), type)!!

        Log.e("TAG", "wakeup: $wakeup" )


        // The partial wake lock keeps the CPU running while the channel and notification are set
        // up; its 30 000 ms timeout is what ends it.
        val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "AlarmReceiver::WakeLock").apply {
                acquire(30 * 1000L)
            }
        }


        // A timestamp suffix gives every firing a new channel id, so the sound and vibration of
        // this wakeup take effect instead of settings fixed when an earlier channel was created.
        val channelID = "wakeup_channel_${System.currentTimeMillis()}"


        // Without a chosen sound the default alarm ringtone is used; that lookup may itself return
        // null, which leaves the channel silent.
        val soundToPlayUri: Uri? = if (wakeup.soundUri == null) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_ALARM
            )
        } else {
            Uri.parse(wakeup.soundUri) ?: RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_ALARM
            )
        }




        // Below API 26 no channel is made, and the builder's priority and alarm category decide
        // how the notification appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ChannelCompatHelper.prepare()
            val channel: NotificationChannel = ChannelCompatHelper.createWakeupChannel(channelID)
            ChannelConfigurator.configureLights(channel)
            ChannelConfigurator.configureBypassDnd(channel)
            ChannelSettings.configureLockscreen(channel)
            ChannelConfigurator.configureSound(channel)


            // Setting a pattern turns vibration on, so the setting is applied after it.
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            //set vibrateTime
            channel.enableVibration(wakeup.vibrate)
            //set sound
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            channel.setSound(soundToPlayUri, attributes)
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

        val callFullScreen = Intent(context, AlarmActivity::class.java)

        callFullScreen.putExtra("wakeup", serializer.serialize(wakeup))
        callFullScreen.putExtra("from", "WakeupAlarmReceiver-Notification")
        callFullScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Request code 0 is shared by every wakeup, so with FLAG_UPDATE_CURRENT each new alarm
        // replaces the extras of the one before, and the screen opens with the latest wakeup.
        val pendingIntent = PendingIntent.getActivity(context, 0, callFullScreen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        //makes a snooze intent
        var snoozeIntent = Intent(context, NotificationActionReceiver::class.java)
        // Both buttons carry the same two extras and differ only in the action value and intent
        // action.
        snoozeIntent.putExtra("WAKEUP_ACTION", "snooze")
        snoozeIntent.putExtra("WAKEUP_ID", wakeup.wakeupId)
        // PendingIntent matching ignores extras. The distinct request codes 1 and 2 keep snooze and
        // dismiss from overwriting each other, and the actions keep them from the timer's code 1.
        snoozeIntent.action = "wakeup_snooze"
        val snoozePendingIntent = PendingIntent.getBroadcast(
            context, 1, snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // the actions carry no remote inputs, so both input arrays end up null
        val snoozeDataOnlyInputs = ArrayList<RemoteInput>()
        val snoozeInputs = ArrayList<RemoteInput>()
        val snoozeAction = NotificationCompat.Action(
            null,
            "Snooze",
            snoozePendingIntent
        )

        //makes a dismiss intent
        val dismissIntent = Intent(context, NotificationActionReceiver::class.java)
        dismissIntent.putExtra("WAKEUP_ACTION", "dismiss")
        dismissIntent.putExtra("WAKEUP_ID", wakeup.wakeupId)
        dismissIntent.action = "wakeup_dismiss"
        val dismissPendingIntent = PendingIntent.getBroadcast(
            context, 2,
            dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val dismissDataOnlyInputs = ArrayList<RemoteInput>()
        val dismissInputs = ArrayList<RemoteInput>()
        val dismissAction = NotificationCompat.Action(
            null,
            "Dismiss",
            dismissPendingIntent
        )


        val notificationBuilder = NotificationCompat.Builder(context, channelID)
        notificationBuilder.setContentTitle("Alarm")
        notificationBuilder.setContentText("Your Wakeup alarm is ringing!")

        notificationBuilder.addAction(snoozeAction)
        notificationBuilder.addAction(dismissAction)
        // Dismiss also serves as the delete intent, so clearing the notification sends the same
        // broadcast as the Dismiss button.
        notificationBuilder.setDeleteIntent(dismissPendingIntent)
        notificationBuilder.setSmallIcon(R.drawable.ic_alarm)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setPriority(Notification.PRIORITY_MAX)
        notificationBuilder.setCategory(Notification.CATEGORY_ALARM)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setAutoCancel(true)
        // The ringing screen's intent is also the full-screen intent (the high-priority flag).
        notificationBuilder.setFullScreenIntent(pendingIntent, true)

        val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The wakeup's own id is the notification id, so a repeat firing of the same alarm
        // replaces its notification.
        notificationService.notify(wakeup.wakeupId, notificationBuilder.build())

        // This runs after notify and only when vibrate is set; it is separate from the channel's
        // pattern, which exists only on O and later.
        if (wakeup.vibrate){
            val vibrator = VibrationHelper(context)
            vibrator.vibrate()
        }

    }

}
