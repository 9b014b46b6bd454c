package com.selvolor.reminder.clock;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;

// "Settings" in the permission screen's never-ask-again dialogs (kinds 0 and 1): opens the app's
// system settings page, where the denied permissions can be granted.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;
    public final int kind;

    public DialogClickListener(PermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both kinds take this same path: the dialog closes first, then the settings page opens.
        dialog.dismiss();
        // Cleared before the app hands off to the system settings page.
        MyApplication.adsEnabled = false;
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
