package com.selvolor.reminder.clock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

/**
 * Static one-call wrappers around NotificationChannel setters (and the keyguard request), in the
 * style of PlatformHelper. Each family of names sets one thing.
 */
public abstract class ChannelConfigurator {

    public static NotificationChannel createAlarmChannel(String channelId) {
        // The caller chooses the id, but every id gets the same display name.
        return new NotificationChannel(channelId, "Alarm Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createBedtimeChannel() {
        // The id is fixed. Changing it creates a new channel and leaves the old one in the user's
        // settings.
        return new NotificationChannel("bedtime_notification_channel", "Bedtime Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    // The post-call notification's channel; CallReceiver posts with channel id "PostCall".
    public static NotificationChannel buildChannel() {
        return new NotificationChannel("PostCall", "PostCall", NotificationManager.IMPORTANCE_HIGH);
    }

    // Vibration on; callers that know better set it again afterwards.
    public static void setDefaults(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Several names wrap one setter. Each alias calls the same code, so changing one changes them
     * all.
     */
    public static void applyDefaults(NotificationChannel channel) {
        setDefaults(channel);
    }

    public static void setLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void configureLights(NotificationChannel channel) {
        setLights(channel);
    }

    public static void setVisibility(NotificationChannel channel) {
        // VISIBILITY_PUBLIC shows the full notification content on a locked screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void applyVisibility(NotificationChannel channel) {
        setVisibility(channel);
    }

    public static void applyLockscreenVisibility(NotificationChannel channel) {
        setVisibility(channel);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void configureBadge(NotificationChannel channel) {
        enableBadge(channel);
    }

    public static void setBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void configureBypassDnd(NotificationChannel channel) {
        setBypassDnd(channel);
    }

    public static void applyBypassDnd(NotificationChannel channel) {
        setBypassDnd(channel);
    }

    public static void applyImportance(NotificationChannel channel) {
        // This is the same level the create methods already pass. It only matters for a channel
        // built elsewhere.
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }

    // The default notification sound; callers with their own sound set it again afterwards.
    public static void configureSound(NotificationChannel channel) {
        // Setting a sound needs AudioAttributes; USAGE_NOTIFICATION plays it as a notification.
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
    }

    public static void applyGroup(NotificationChannel channel) {
        // Sets the description to the channel's name; no channel group is involved.
        channel.setDescription(String.valueOf(channel.getName()));
    }

    // Asks the system to dismiss a non-secure keyguard over the ringing screen (API 26).
    public static void dismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        // A null callback means the caller is not told whether dismissal happened. A secure
        // keyguard still asks for credentials.
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
