/*
 * Posts the bedtime reminder. It deserializes the Bedtime from the "bedtime" extra, holds a
 * 30-second partial wake lock, registers a bedtime channel on API 26 and above, and posts
 * notification 3333, whose text says how soon bedtime starts; tapping it opens MainActivity with
 * fromBedtimeReceiver set. When the bedtime is still enabled, EditBedtimeActivity.scheduleBedtime
 * arms the next reminder.
 */
package com.selvolor.reminder.clock.receivers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.util.Log
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.ChannelCompatHelper
import com.selvolor.reminder.clock.ChannelConfigurator
import com.selvolor.reminder.clock.ChannelSettings
import androidx.core.app.NotificationCompat
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.model.Bedtime
import com.google.gson.reflect.TypeToken
import com.selvolor.reminder.clock.view.activities.MainActivity
import com.selvolor.reminder.clock.view.activities.bedtime.EditBedtimeActivity

class BedtimeNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        Log.e("TAG", "onReceive: " + intent.action)

        val bedtimeJson = intent.getStringExtra("bedtime")
        val bedtime: Bedtime? =
            AlarmSerializer().deserialize<Bedtime>(
                bedtimeJson,
                object : TypeToken<Bedtime?>() {}.type
            )
        Log.e("TAG", "bedtime: $bedtime")

        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        var wakeLock =
            pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BedtimeNotificationReceiver::WakeLock")

        wakeLock!!.acquire(30000L)
        // Throws NullPointerException if deserialization gave null; otherwise it smart-casts
        // bedtime to non-null for the rest of the method.
        bedtime!!



        // createBedtimeChannel takes no id, so the channel it builds must use this same string for
        // the notification to land in it.
        val channelId = "bedtime_notification_channel"


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ChannelCompatHelper.initialize()
            val channel = ChannelConfigurator.createBedtimeChannel()

            ChannelConfigurator.setDefaults(channel)

            ChannelConfigurator.setLights(channel)

            ChannelSettings.setLockscreenVisibility(channel)

            ChannelConfigurator.setVisibility(channel)
            ChannelConfigurator.enableBadge(channel)

            // Starts at once, vibrates 1000 ms, pauses 500 ms, vibrates 1000 ms.
            channel.vibrationPattern = longArrayOf(0L, 1000L, 500L, 1000L)
            ChannelConfigurator.setBypassDnd(channel)

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

        val intent1 = Intent(context, MainActivity::class.java).apply {
            putExtra("fromBedtimeReceiver", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Request code 0 and no action: a later call for an equal MainActivity intent gets this
        // PendingIntent back, with FLAG_UPDATE_CURRENT replacing its extras.
        val intent2 = PendingIntent.getActivity(
            context,
            0,
            intent1,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        // notificationTime is read as minutes before bedtime: 15 selects the 15-minute string, 60
        // the one-hour string, and any unlisted value such as 20 gives empty text.
        val notificationMessage = when (bedtime.notificationTime) {
            1 ->
                context.getString(R.string.your_bedtime_start_after_1_minute)
            5 ->
                context.getString(R.string.your_bedtime_start_after_5_minute)
            10 ->
                context.getString(R.string.your_bedtime_start_after_10_minute)
            15 ->
                context.getString(R.string.your_bedtime_start_after_15_minute)
            30 ->
                context.getString(R.string.your_bedtime_start_after_30_minute)
            60 ->
                context.getString(R.string.your_bedtime_start_after_1_hour)

            else ->
                ""
        }

        val builder = NotificationCompat.Builder(context, channelId)

        builder.setContentTitle("Bedtime")
        builder.setContentText(notificationMessage)
        builder.setSmallIcon(R.drawable.ic_bedtime)
        builder.setAutoCancel(true)
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setCategory(Notification.CATEGORY_ALARM)
        builder.setContentIntent(intent2)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 3333 makes each bedtime notification replace the previous one.
        notificationManager.notify(3333, builder.build())

        // Arms the reminder of the next chosen day.
        if (bedtime.isEnabled) EditBedtimeActivity.scheduleBedtime(context, bedtime)

    }

}
