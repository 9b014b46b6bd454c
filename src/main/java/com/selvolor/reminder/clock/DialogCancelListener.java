/*
 * Click handler that cancels an AlertDialog kept in a shared ResultHolder. The mode picks a
 * branch, 0 for the main screen and any other value for settings, and both branches cancel the
 * dialog in the same way.
 */
package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;

public final class DialogCancelListener implements View.OnClickListener {
    public final int mode;
    public final ResultHolder host;

    public DialogCancelListener(ResultHolder resultHolder, int i) {
        this.mode = i;
        this.host = resultHolder;
    }

    @Override
    public final void onClick(View view) {
        ResultHolder resultHolder = this.host;
        switch (this.mode) {
            case 0:
                int i = MainActivity.DEFAULT_PAGE;
                // The holder is read at click time, not at construction, so the dialog can be
                // stored after this listener is attached; a null value makes the click do nothing.
                Dialog dialog = (AlertDialog) resultHolder.value;
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            default:
                int i2 = SettingsActivity.NONE;
                Dialog dialog2 = (AlertDialog) resultHolder.value;
                if (dialog2 != null) {
                    dialog2.cancel();
                    return;
                }
                return;
        }
    }
}
