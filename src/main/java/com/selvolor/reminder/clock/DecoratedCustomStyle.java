package com.selvolor.reminder.clock;

import android.app.Notification;

public final class DecoratedCustomStyle extends NotificationStyle {
    @Override
    public void applyToBuilder(NotificationBuilderHolder builder) {
        ((Notification.Builder) builder.platformBuilder).setStyle(DecoratedStyleCompat.create());
    }

    @Override
    public String getStyleName() {
        // Returns the androidx NotificationCompat class name, not this class's own name.
        return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
    }

    public DecoratedCustomStyle(int version) {
        super(version);
    }
}
