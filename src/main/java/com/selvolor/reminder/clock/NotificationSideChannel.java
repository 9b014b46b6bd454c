package com.selvolor.reminder.clock;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * NotificationManagerCompat.SideChannelManager: queues NotifyTasks for side-channel listener
 * services (API 19 and lower). No such listener exists on the platforms this app runs on, so queued
 * tasks are dropped, as the library does when no listener is bound.
 */
public final class NotificationSideChannel {
    public final Handler handler;

    public NotificationSideChannel(Context context) {
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        // Must be started first, because getLooper returns null for a thread that is not alive.
        thread.start();
        // The callback returns true for every message, so queued tasks are consumed without
        // running.
        this.handler = new Handler(thread.getLooper(), message -> true);
    }
}
