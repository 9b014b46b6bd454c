/*
 * Click handler for the call overlay's quick actions, chosen by the action index given at
 * construction. Index 0 opens the calendar at the current time, 1 toggles microphone mute, 2
 * toggles the speakerphone, and any other index shows the call controls.
 */
package com.selvolor.reminder.clock;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.selvolor.reminder.clock.postcall.MyApplication;

public final class QuickActionClickListener implements View.OnClickListener {
    public final int action;
    public final CallPopupOverlay panel;

    public QuickActionClickListener(CallPopupOverlay callActionsOverlay, int i) {
        this.action = i;
        this.panel = callActionsOverlay;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Open the calendar at the current time
                long currentTimeMillis = System.currentTimeMillis();
                // Builds a calendar content URI that ends in /time/ followed by the current epoch
                // milliseconds, so the viewer opens on the present moment.
                Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                builder.appendPath("time");
                ContentUris.appendId(builder, currentTimeMillis);
                Intent intent = new Intent("android.intent.action.VIEW").setData(builder.build());
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
                // started from a context that is not an Activity.
                intent.setFlags(268435456);
                CallPopupOverlay panel = this.panel;
                MyApplication.showAppOpenAd = false;
                Context context = panel.context;
                // Skipping the launch when nothing resolves the intent avoids
                // ActivityNotFoundException on devices with no calendar app.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                return;
            }
            case 1: {
                CallPopupOverlay panel = this.panel;
                AudioManager audioManager = panel.audioManager;
                // Mute state is read from the system AudioManager each time, while the speaker
                // case below uses the overlay's own speakerOn field.
                if (audioManager.isMicrophoneMute()) {
                    panel.setMicMuted(false);
                } else {
                    panel.setMicMuted(true);
                }
                return;
            }
            case 2: {
                CallPopupOverlay panel = this.panel;
                if (panel.speakerOn) {
                    panel.setSpeakerOn(false);
                } else {
                    panel.setSpeakerOn(true);
                }
                return;
            }
            default:
                this.panel.showCallControls();
                return;
        }
    }
}
