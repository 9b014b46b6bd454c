package com.selvolor.reminder.clock;

import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;

/**
 * Return from the settings screens the permission screen opens, by launcher: 0 the MIUI permission
 * editor, 1 the maker's auto-start list, 2 the overlay setting, 3 any other.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PermissionActivity activity;
    public final int kind;

    public PermissionResultCallback(PermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // result is not read. The next step depends only on kind and the current permission state.
        switch (kind) {
            case 0:
                // Lock-screen step done (or skipped by the user): auto-start next.
                if (activity.isCheckAutoStart()) {
                    activity.openNextScreen();
                } else {
                    activity.openAutoStartSettings();
                }
                return;
            // The auto-start list's outcome is not checked; the flow always moves on.
            case 1:
                activity.openNextScreen();
                return;
            case 2:
                // Overlay allowed: the full-screen-intent step, then the rest; else the stage again.
                if (!Settings.canDrawOverlays(activity)) {
                    activity.showPermissionState();
                } else if (!activity.getFullScreenPermissionManager().isGranted()) {
                    activity.getFullScreenPermissionManager().request();
                } else {
                    activity.proceedAfterPermissions();
                }
                return;
            // kind 3 and any other value just show the permission state again.
            default:
                activity.showPermissionState();
        }
    }
}
