/*
 * Static wrappers around Android platform calls. They build and look up notification channels, set
 * channel and job options, format java.time values, start a foreground service and register
 * broadcast receivers with explicit export flags. Each method makes one call and keeps no state.
 * Channels built here only take effect once a caller registers them with a NotificationManager.
 */
package com.selvolor.reminder.clock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.shawnlin.numberpicker.NumberPicker;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.postcall.receiver.CallReceiver;
import com.selvolor.reminder.clock.postcall.service.MyJobService;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class PlatformHelper {

    /**
     * The channel id and the user-visible name are the same string; the channel is only
     * constructed here, not registered.
     */
    public static NotificationChannel createHdCameraChannel() {
        return new NotificationChannel(
                "HdCamera",
                "HdCamera",
                4); // IMPORTANCE_HIGH
    }

    // A class-initialisation touch before the push channel is built; nothing to do.
    public static void ensureChannels() {
    }

    /**
     * The id comes from the caller while the visible name is fixed, so several ids can share one
     * name.
     */
    public static NotificationChannel createReminderChannel(String channelId) {
        return new NotificationChannel(
                channelId,
                "Reminder Notification",
                4);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static NotificationChannel createPostCallChannel() {
        return new NotificationChannel(
                "PostCallScreen",
                "PostCallScreen",
                2); // IMPORTANCE_LOW
    }

    public static String formatIsoDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE keeps only year, month and day in yyyy-MM-dd form and drops the time of
        // day.
        String formattedDate = localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
        return formattedDate;
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {

        // The instant itself is unchanged; an offset of zero makes the date and time fields read
        // as UTC.
        OffsetDateTime offsetDateTime = instant.atOffset(ZoneOffset.UTC);
        return offsetDateTime;
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Returns null when no channel with this id exists yet. createAvailabilityChannel uses the
        // same fixed id, so the two refer to one channel.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel(
                "com.google.android.gms.availability",
                name,
                4); // IMPORTANCE_HIGH
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder) {
        // The job runs only while the device battery is not low.
        builder.setRequiresBatteryNotLow(true);
    }

    public static void startForegroundIntent(Context context, Intent intent) {
        // The started service must call startForeground within the platform's time limit, or the
        // system stops it.
        context.startForegroundService(intent);
    }

    public static void makeFocusable(NumberPicker picker) {
        picker.setFocusable(1); // View.FOCUSABLE
    }

    public static void registerReceiver(
            PostCallActivity activity, ReceiverWrapper receiver, IntentFilter filter) {
        // This flag lets broadcasts from other apps reach the receiver, unlike the not-exported
        // flag used in registerServiceReceiver.
        activity.registerReceiver(receiver, filter, 2); // RECEIVER_EXPORTED
    }

    public static void registerServiceReceiver(
            MyJobService service, CallReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4); // RECEIVER_NOT_EXPORTED
    }
}
