/*
 * Reacts to app-op changes while PermissionActivity is open by re-checking whether this app may
 * draw over other apps. Until that op is allowed it only logs. Once it is allowed, the watcher
 * unregisters itself and, on any manufacturer other than the one named in the check, relaunches
 * the activity without animation and moves on to the next screen.
 */
package com.selvolor.reminder.clock;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;

public final class AppOpsPermissionWatcher implements AppOpsManager.OnOpChangedListener {
    public final PermissionActivity activity;
    public final AppOpsManager appOpsManager;

    public AppOpsPermissionWatcher(AppOpsManager appOpsManager, PermissionActivity permissionActivity) {
        this.appOpsManager = appOpsManager;
        this.activity = permissionActivity;
    }

    public final void onOpChanged(String op, String packageName) {
        Checks.checkNotNullParameter(op, "op");
        Checks.checkNotNullParameter(packageName, "packageName");
        // The changed op and package are only null-checked; the overlay op for this process's uid
        // is re-read on every callback, whatever op changed.
        if (this.appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), this.activity.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            Log.w(this.activity.TAG, "onOpChanged:if ");
            return;
        }
        Log.w(this.activity.TAG, "onOpChanged:else ");
        // Unregistering first stops further op changes from reaching this listener once the
        // permission is granted.
        this.appOpsManager.stopWatchingMode(this);
        if (!Checks.areEqual(Build.MANUFACTURER, "Xiaomi")) {
            Intent intent = this.activity.getIntent();
            Checks.checkNotNullExpressionValue(intent, "getIntent(...)");
            this.activity.overridePendingTransition(0, 0);
            // These flags make the relaunched intent start a fresh task in place of the current
            // one; the zero transitions around finish suppress the animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            this.activity.startActivity(intent);
            this.activity.openNextScreen();
        }
    }
}
