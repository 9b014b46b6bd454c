package com.selvolor.reminder.clock;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * NotificationChannel constructors and setters as one-call wrappers (see ChannelConfigurator).
 * The no-argument calls are class-initialisation touches and do nothing.
 */
public abstract class ChannelCompatHelper {

    public static void initialize() {
    }

    public static void prepare() {
    }

    public static void init() {
    }

    public static void initChannelSupport() {
    }

    public static NotificationChannel createWakeupChannel(String channelId) {
        // Once the system has created a channel it keeps that channel's settings. A changed name
        // or importance here does not reach a channel that already exists.
        return new NotificationChannel(channelId, "Wakeup Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createTimerChannel(String channelId) {
        // The caller chooses the id, but every id gets the same display name.
        return new NotificationChannel(channelId, "Timer Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createChannel() {
        return PlatformHelper.createHdCameraChannel();
    }

    // The post-call notification is built with an empty vibration pattern.
    public static void registerChannel(NotificationChannel channel) {
        PlatformHelper.disableVibration(channel);
    }

    public static void enableBadge(NotificationChannel channel) {
        PlatformHelper.enableBadge(channel);
    }
}
