/*
 * Lets a notification action run without the device being unlocked first.
 */
package com.selvolor.reminder.clock;

import android.app.Notification;

public abstract class NotificationActions {

    public static void clearAuthRequirement(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
