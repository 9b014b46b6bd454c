/*
 * NotificationCompat style that, when applied, installs the platform
 * Notification.DecoratedCustomViewStyle on the wrapped builder. The builder accessor must hand
 * back a Notification.Builder, since apply casts to it.
 */
package com.selvolor.reminder.clock;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class DecoratedCustomStyle extends NotificationCompat.Style {
    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        ((Notification.Builder) builder.getBuilder()).setStyle(new Notification.DecoratedCustomViewStyle());
    }

    @Override
    protected String getClassName() {
        // Reports the AndroidX DecoratedCustomViewStyle class name rather than this class's own
        // name.
        return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
    }

    public DecoratedCustomStyle(int version) {
        super();
    }
}
