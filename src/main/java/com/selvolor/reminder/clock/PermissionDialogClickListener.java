package com.selvolor.reminder.clock;

import android.content.DialogInterface;

import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;

/**
 * Ignores which button was pressed and keeps no dialog state.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface d, int which) {
        int startIndex = PermissionActivity.START_INDEX;
    }
}
