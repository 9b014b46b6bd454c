/*
 * Runs a started service for the post-call screen. onCreate runs once per instance: on API 26 and
 * above it registers a notification channel, then logs a start event, shows a CallPopupOverlay
 * when overlay permission is granted and FlowExceptionHandler.isEnabled returns true, and
 * registers voiceOptionReceiver for the "isVoiceOptionEnabled" action. Every onStartCommand builds
 * a low-priority notification on the "PostCallScreen" channel, tries to enter the foreground, and
 * starts a BackgroundTask thread. onDestroy undoes onCreate by cancelling notification 111,
 * removing the overlay and unregistering the receiver, so registration and unregistration must
 * stay paired.
 */
package com.selvolor.reminder.clock.postcall.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import com.selvolor.reminder.clock.AnalyticsLogger
import com.selvolor.reminder.clock.BackgroundTask
import com.selvolor.reminder.clock.CallPopupOverlay
import com.selvolor.reminder.clock.ChannelCompatHelper
import com.selvolor.reminder.clock.ChannelConfigurator
import com.selvolor.reminder.clock.ChannelSettings
import com.selvolor.reminder.clock.FlowExceptionHandler
import androidx.core.app.NotificationCompat
import com.selvolor.reminder.clock.NotificationHelper
import com.selvolor.reminder.clock.ForegroundServiceStarter
import androidx.core.content.ContextCompat
import com.selvolor.reminder.clock.PlatformHelper
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.ReceiverWrapper

class ForegroundService : Service() {
    /**
     * One instance is kept for the service's lifetime because unregisterReceiver in onDestroy must
     * get the same object that onCreate registered.
     */
    val voiceOptionReceiver = ReceiverWrapper(this, 2)
    var running = false
    /**
     * Stays null when the overlay permission or the FlowExceptionHandler check fails, which is why
     * stopService and onDestroy use a safe call on it.
     */
    var overlay: CallPopupOverlay? = null

    override fun onCreate() {
        super.onCreate()
        Log.e("msg", "ForegroundService onCreate")

        // Notification channels exist only from API 26; each helper below changes the channel
        // object before createNotificationChannel, so any added setting must come before that
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //use for sdk >= 26
            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            ChannelCompatHelper.initialize()
            val channel = PlatformHelper.createPostCallChannel()

            ChannelSettings.configureGroup(channel)

            ChannelConfigurator.setDefaults(channel)

            ChannelSettings.setLockscreenVisibility(channel)

            ChannelSettings.setCategory(channel)
            PlatformHelper.disableVibration(channel)

            PlatformHelper.enableBadge(channel)

            notificationManager.createNotificationChannel(channel)

        }
        AnalyticsLogger.logEvent(
            this,
            "ForegroundServiceStart",
            "ForegroundServiceStart",
            "ForegroundService"
        )

        running=true

        //call popup
        if (Settings.canDrawOverlays(this)) {
            // Both the overlay permission and this check must pass before CallPopupOverlay is
            // created; if either fails, overlay stays null.
            if (FlowExceptionHandler.isEnabled(this)) {
                if (running) {
                    overlay=CallPopupOverlay(this)
                    overlay!!.showOverlay()
                }

            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("isVoiceOptionEnabled")
        // On API 33 and above registration goes through ChannelSettings.registerReceiver with the
        // same receiver and filter; older versions call registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ChannelSettings.registerReceiver(this, voiceOptionReceiver, intentFilter)
        } else {
            registerReceiver(voiceOptionReceiver, intentFilter)
        }
    }

    /**
     * Runs when this service, used as a Context, stops a service: it first cancels notification
     * 111 with a null tag and removes the overlay, then lets Context.stopService handle the given
     * intent.
     */
    override fun stopService(name: Intent?): Boolean {

        val notificationManager =
            NotificationHelper(this)
        notificationManager.manager.cancel(null, 111)
        overlay?.removeOverlay()
        return super.stopService(name)
    }

    override fun onDestroy() {
        super.onDestroy()

        val notificationManager =
            NotificationHelper(this)
        notificationManager.manager.cancel(null, 111)
        overlay?.removeOverlay()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; onCreate registers it on every path, which keeps this call valid.
        unregisterReceiver(voiceOptionReceiver)
        Log.e("msg", "ForegroundService onDestroy")
    }

    /**
     * Runs on every start request, so the notification is rebuilt each time; 111 is the id
     * startForeground uses below API 29 and the id stopService and onDestroy cancel.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.e("msg", "ForegroundService onStartCommand")

        val builder = NotificationCompat.Builder(this, "PostCallScreen")

        builder.setContentTitle("This Call")
        builder.setContentText("Private number")
        builder.setSmallIcon(R.drawable.ic_notification_phone_call)
        // Priority and the empty vibration pattern matter only below API 26; from API 26 these
        // come from the channel.
        builder.setPriority(Notification.PRIORITY_LOW)
        builder.setColor(Color.WHITE)
        builder.setAutoCancel(true)
        builder.setVibrate(LongArray(0))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("PostCallScreen")
        }

        // Any exception thrown while entering the foreground is caught and discarded, so the
        // BackgroundTask thread below still starts.
        try {
            // on below line using start foreground method of service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the foreground start goes through ForegroundServiceStarter; on API
                // 33 and above it is skipped when POST_NOTIFICATIONS is not granted, and only the
                // "service_notification_not_show" event is logged.
                var permission = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permission = false
                    }
                }

                if (permission) {
                    ForegroundServiceStarter.startForeground(this, builder.build())
                    AnalyticsLogger.logEvent(
                        this,
                        "service_notification_show",
                        "service_started",
                        "ForegroundService"
                    )

                } else {
                    AnalyticsLogger.logEvent(
                        this,
                        "service_notification_not_show",
                        "service_started",
                        "ForegroundService"
                    )
                }
            } else {
                startForeground(111, builder.build())
                AnalyticsLogger.logEvent(
                    this,
                    "service_notification_show",
                    "service_started",
                    "ForegroundService"
                )
            }


        } catch (e: Exception) {

        }
        // A new thread is started per start request, so three start calls run three
        // BackgroundTask(2) threads.
        Thread(BackgroundTask(2)).start()
        // If the process is killed, the system does not recreate the service unless a new start
        // request arrives.
        return START_NOT_STICKY
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
