package com.selvolor.reminder.clock;

import android.app.NotificationManager;
import android.content.Context;

/**
 * androidx.core NotificationManagerCompat's state as the post-call code reads it: the platform
 * manager, and the lazily created side-channel manager with its lock.
 */
public final class NotificationHelper {
    /**
     * Static, so all helpers share one side-channel manager; hold this lock while reading or
     * creating it.
     */
    public static final Object sideChannelLock = new Object();
    public static NotificationSideChannel sideChannelManager;

    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
