/*
 * Mutable state for one component: a fixed ComponentName, a side-channel connection, a bound flag
 * (initially false), a queue of pending entries and a retry count (initially zero).
 */
package com.selvolor.reminder.clock;

import android.support.v4.app.INotificationSideChannel;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ComponentRecord {
    public final ComponentName componentName;
    public INotificationSideChannel connection;
    public boolean bound = false;
    public final ArrayDeque pendingIntents = new ArrayDeque<>();
    public int retryCount = 0;

    public ComponentRecord(ComponentName componentName) {
        this.componentName = componentName;
    }
}
