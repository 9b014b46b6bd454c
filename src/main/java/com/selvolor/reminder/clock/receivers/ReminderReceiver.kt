/*
 * Turns a reminder broadcast into a notification with custom collapsed and expanded layouts.
 * onReceive reads the JSON "reminder" extra and the "reminderId" extra, fills both RemoteViews
 * with the title and a type icon, and wires a Done button to NotificationActionReceiver. Tapping
 * the notification, or its full-screen intent, opens AlarmActivity with the reminder serialized
 * again. On Android O and later a channel named after the reminder id is created first with the
 * reminder's sound and vibration, and the notification is then posted under that id.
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
import android.util.Log
import android.widget.RemoteViews
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.ChannelCompatHelper
import com.selvolor.reminder.clock.ChannelConfigurator
import com.selvolor.reminder.clock.ChannelSettings
import androidx.core.app.NotificationCompat
import com.selvolor.reminder.clock.PlatformHelper
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.ReminderTypeToken
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity

class ReminderReceiver : BroadcastReceiver() {

    val TAG = "ReminderReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        val type = ReminderTypeToken().type
        val serializer = AlarmSerializer()
        val reminder =
            serializer.deserialize<ReminderItem.Reminder>(intent.getStringExtra("reminder"), type)
        // A missing "reminderId" gives 0, which then becomes both the notification id and the
        // suffix of "reminder_channel_0".
        val reminderID = intent.getLongExtra("reminderId", 0)

        // Both layouts use the same view ids (custom_title, custom_message, custom_done,
        // custom_reminder_img), so every setter below is applied to each of them to keep the
        // collapsed and expanded forms alike.
        val unexpandedRemoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_reminder_notification_collapsed
        )
        unexpandedRemoteViews.setTextViewText(R.id.custom_title, "Reminder")
        unexpandedRemoteViews.setTextViewText(R.id.custom_message, reminder.title)
        val expandedRemoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_reminder_notification
        )
        expandedRemoteViews.setTextViewText(R.id.custom_title, "Reminder")
        expandedRemoteViews.setTextViewText(R.id.custom_message, reminder.title)

        val doneIntent = Intent(context, NotificationActionReceiver::class.java)
        // toInt keeps only the low 32 bits of the Long id, so 4294967301 and 5 both become 5; this
        // value is the notification id and the request code of both PendingIntents.
        val notificationId = reminderID.toInt()
        doneIntent.putExtra("notification_id", notificationId)
        // PendingIntents match on request code and component, not extras. A second reminder with
        // the same id reuses this one, and FLAG_UPDATE_CURRENT overwrites its "notification_id".
        // The action keeps it apart from the timer's Dismiss, sent to this receiver under code 1.
        doneIntent.action = "reminder_done"
        val donePendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            doneIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The same Done intent is set on both layouts and, further down, as the delete intent, so
        // tapping Done and clearing the notification send the same broadcast.
        expandedRemoteViews.setOnClickPendingIntent(R.id.custom_done, donePendingIntent)
        unexpandedRemoteViews.setOnClickPendingIntent(R.id.custom_done, donePendingIntent)

        // Types 1 to 8 each pick one icon for both layouts; any other type leaves whatever image
        // the layout itself defines.
        when (reminder.type) {
            1 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_birthday
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_birthday
                )
            }
            2 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_important
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_important
                )
            }
            3 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_medicine
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_medicine
                )
            }
            4 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_event
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_event
                )
            }
            5 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_exam
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_exam
                )
            }
            6 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_date
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_date
                )
            }
            7 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_meal
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_meal
                )
            }
            8 -> {
                expandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_exercise
                )
                unexpandedRemoteViews.setImageViewResource(
                    R.id.custom_reminder_img,
                    R.drawable.ic_exercise
                )
            }
        }


        val reminderIntent = Intent(context, AlarmActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP removes
        // activities above an existing AlarmActivity in its task so that one comes to the front.
        reminderIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        reminderIntent.putExtra(
            "reminder",
            serializer.serialize(reminder)
        )
        reminderIntent.putExtra("from", "ReminderReceiver-Notification")

        // This shares its request code with the Done broadcast, but activity and broadcast
        // PendingIntents are kept apart; FLAG_UPDATE_CURRENT puts this reminder's extras into an
        // earlier one with the same id.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                reminderIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


        // With no sound chosen, the user's default alarm ringtone is used; that lookup can return
        // null, hence the nullable type, and a null sound leaves the channel silent.
        val soundToPlayUri: Uri? = if (reminder.soundUri == null) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_ALARM
            )
        } else {
            Uri.parse(reminder.soundUri) ?: RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_ALARM
            )
        }

        // There is one channel per reminder id, and Android keeps a channel's sound and vibration
        // from when it was first created, so a later reminder with the same id keeps those
        // settings even if its own differ.
        val channelID = "reminder_channel_$reminderID"
        Log.e(TAG, "channel: $channelID")
        Log.e(TAG, "reminderId: $reminderID")


        // Channels exist only from API 26; below it this block is skipped, the builder ignores the
        // channel id, and PRIORITY_MAX and the category decide how the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The helper calls run before the vibration and sound lines, so anything they set for
            // those properties is replaced by the values below.
            ChannelCompatHelper.prepare()
            val channel: NotificationChannel
            channel = PlatformHelper.createReminderChannel(channelID)
            ChannelConfigurator.configureLights(channel)
            ChannelConfigurator.configureBypassDnd(channel)
            ChannelSettings.configureLockscreen(channel)
            ChannelConfigurator.configureSound(channel)


            // The pattern is off/on pairs in ms: no delay, buzz 1000, pause 500, buzz 1000, 2.5 s
            // in total. Setting a pattern turns vibration on, so the setting is applied after it.
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            //set vibrateTime
            channel.enableVibration(reminder.vibrate)
            //set sound
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            channel.setSound(soundToPlayUri, attributes)
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // The channel must exist before notify; on O and later a notification posted to an
            // unknown channel id is not shown.
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelID)

        notificationBuilder.setSmallIcon(R.drawable.ic_reminder)

        notificationBuilder.setDeleteIntent(donePendingIntent)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setCustomContentView(unexpandedRemoteViews)
        notificationBuilder.setCustomBigContentView(expandedRemoteViews)

        notificationBuilder.setPriority(Notification.PRIORITY_MAX)
        notificationBuilder.setCategory(Notification.CATEGORY_REMINDER)
        notificationBuilder.setContentIntent(pendingIntent)

        // The ringing screen's intent is also the full-screen intent (the high-priority flag).
        notificationBuilder.setFullScreenIntent(pendingIntent, true)
        // Auto-cancel removes the notification when its content is tapped, which is also the tap
        // that opens AlarmActivity.
        notificationBuilder.setAutoCancel(true)

        val notification = notificationBuilder.build()

        val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifying with the id of an earlier reminder replaces that notification instead of
        // adding a second one.
        notificationService.notify(notificationId, notification)
    }

}
