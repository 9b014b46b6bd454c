/*
 * Creates a notification channel through the platform manager; the channel API exists from API 26
 * on.
 */
package com.selvolor.reminder.clock;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** NotificationManagerCompat.Api26Impl.createNotificationChannel. */
public abstract class NotificationChannelHelper {
    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
