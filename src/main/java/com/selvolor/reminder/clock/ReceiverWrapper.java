package com.selvolor.reminder.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvolor.reminder.clock.postcall.service.ForegroundService;

/**
 * The post-call receivers, keyed on kind: 2 is ForegroundService's "isVoiceOptionEnabled" (the
 * call left the ringing state, so the overlay shows its mute and speaker controls); 3 is
 * PostCallActivity's CLOSE_SYSTEM_DIALOGS, which closes the screen on Home or Recents.
 */
public final class ReceiverWrapper extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public ReceiverWrapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            CallPopupOverlay overlay = ((ForegroundService) owner).getOverlay();
            // With no overlay yet, the broadcast is dropped.
            if (overlay != null) {
                overlay.showCallControls();
            }
            return;
        }
        // Every kind other than 2 falls through to here, so owner must be a HomeWatcher.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            HomeWatcher watcher = (HomeWatcher) owner;
            // fired lets the listener run once per watcher, even if both Home and Recents arrive.
            if (!watcher.fired && watcher.listener != null) {
                watcher.fired = true;
                watcher.listener.run();
            }
        }
    }
}
