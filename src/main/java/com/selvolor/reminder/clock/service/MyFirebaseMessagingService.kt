/*
 * Turns an incoming push message into a local notification unless its data carries a non-empty
 * "isEventTrigger" value, and calls AppUtils.cancelPending in both cases. For a shown message, the
 * title and body from the notification payload go into a NotificationCompat builder whose tap
 * opens MainActivity. On Android 8 and later, the "HdCamera" channel is set up through the helper
 * objects and registered before posting. Each notification is posted under a random id.
 */
package com.selvolor.reminder.clock.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selvolor.reminder.clock.AppUtils
import com.selvolor.reminder.clock.ChannelCompatHelper
import com.selvolor.reminder.clock.ChannelConfigurator
import com.selvolor.reminder.clock.ChannelSettings
import com.selvolor.reminder.clock.Logger
import androidx.core.app.NotificationCompat
import com.selvolor.reminder.clock.PlatformHelper
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.view.activities.MainActivity

import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * New tokens are ignored; nothing is stored or sent when the token changes.
     */
    override fun onNewToken(token: String) {}

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val isEventTriggerData: String? = remoteMessage.data["isEventTrigger"]
        Logger.log("msg", "sendNotification isEventTriggerData $isEventTriggerData")
        // Only a missing or empty "isEventTrigger" entry leads to a visible notification; any
        // other value, even "false", takes the else branch.
        if (isEventTriggerData.isNullOrEmpty()) {
            AppUtils.cancelPending(this)
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body
            Log.e("sendNotification", "onMessageReceived title==>> $title  body==>> $body")

            val intent = Intent(this, MainActivity::class.java).apply {
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task
                // instead of stacking another copy on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            var pendingIntent: PendingIntent

            // Android 12 and later reject a PendingIntent without a mutability flag; both branches
            // pass FLAG_IMMUTABLE with request code 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            }
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val mBuilder = NotificationCompat.Builder(this, "HdCamera")
            val title2 = remoteMessage.notification?.title
            // Title and body are null when the message has no notification payload; they reach
            // the builder as they are.
            mBuilder.setContentTitle(title2)
            val body2 = remoteMessage.notification?.body
            mBuilder.setContentText(body2)
            mBuilder.setSmallIcon(R.drawable.logo_sq)
            // Priority and builder vibration only apply below Android 8; from Android 8 on, the
            // channel's importance and vibration pattern decide.
            mBuilder.setPriority(Notification.PRIORITY_HIGH)
            mBuilder.setContentIntent(pendingIntent)
            mBuilder.setColor(Color.WHITE)
            mBuilder.setAutoCancel(true)
            mBuilder.setVibrate(LongArray(0))

            // Channels exist only from Android 8 on. Once the "HdCamera" channel exists on a
            // device, the system keeps its sound, lights, importance and vibration, so changing
            // those settings here does not alter an installed channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("HdCamera")
                PlatformHelper.ensureChannels()
                val androidChannel: NotificationChannel = ChannelCompatHelper.createChannel()
                ChannelSettings.applySound(androidChannel)
                ChannelConfigurator.applyLockscreenVisibility(androidChannel)
                ChannelSettings.applyLights(androidChannel)
                ChannelConfigurator.applyImportance(androidChannel)
                ChannelConfigurator.applyBypassDnd(androidChannel)
                ChannelCompatHelper.enableBadge(androidChannel)
                // Entries alternate between wait and vibrate durations in milliseconds: wait 100,
                // vibrate 200, wait 300, vibrate 400, and so on.
                androidChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                mNotificationManager.createNotificationChannel(androidChannel)
            }
            // A random id keeps each message as its own notification instead of replacing an
            // earlier one posted under the same id.
            val m = Random().nextInt()
            mNotificationManager.notify(m, mBuilder.build())
        }else{
            AppUtils.cancelPending(this)
        }
    }
}
