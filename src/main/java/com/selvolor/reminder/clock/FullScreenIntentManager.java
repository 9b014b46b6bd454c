package com.selvolor.reminder.clock;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;

/**
 * The full-screen-intent step of the permission screen (Android 14+). request() opens the system
 * page with request code 2804 and starts FullScreenIntentPermissionThread, which brings the screen
 * back once the user allows it.
 */
public final class FullScreenIntentManager {
    public final PermissionActivity activity;
    public boolean isRequestingPermission;
    public boolean pending;
    public boolean permissionAllowed;
    public boolean launched;

    public FullScreenIntentManager(PermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Before Android 14 there is no grant to check, so it always counts as allowed.
     */
    public boolean isGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true;
        }
        return activity.getSystemService(NotificationManager.class).canUseFullScreenIntent();
    }

    // Polled by the thread while the system page is open: true once the permission is allowed.
    public boolean checkPermissionAllowed() {
        permissionAllowed = isGranted();
        return permissionAllowed;
    }

    /**
     * All flags are reset before leaving for the system page, so the polling thread starts from a
     * clean state. The thread starts only after the settings page has been launched.
     */
    public void request() {
        isRequestingPermission = true;
        pending = true;
        permissionAllowed = false;
        launched = false;
        // Ads stay off app-wide until something turns them back on.
        MyApplication.adsEnabled = false;
        // The package uri opens this app's own page instead of the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 2804);
        new FullScreenIntentPermissionThread(this).start();
    }
}
