package com.selvolor.reminder.clock;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.app.NotificationChannel;

/**
 * More NotificationChannel one-call wrappers (see ChannelConfigurator), and the API 33 receiver
 * registration with an explicit export flag.
 */
public abstract class ChannelSettings {

    public static void setLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void configureLockscreen(NotificationChannel channel) {
        setLockscreenVisibility(channel);
    }

    public static void applySound(NotificationChannel channel) {
        ChannelConfigurator.configureSound(channel);
    }

    public static void applyLights(NotificationChannel channel) {
        // Like the other setters, this only counts if it is applied before the channel is created.
        channel.enableLights(true);
    }

    public static void applySettings(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void configureGroup(NotificationChannel channel) {
        // configureGroup and setCategory both end in applyGroup, which copies the name into the
        // description.
        ChannelConfigurator.applyGroup(channel);
    }

    public static void setCategory(NotificationChannel channel) {
        ChannelConfigurator.applyGroup(channel);
    }

    // The app sends these broadcasts to itself, so the receiver is not exported.
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 34, registering a receiver for non-system broadcasts without an export flag
        // throws.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
