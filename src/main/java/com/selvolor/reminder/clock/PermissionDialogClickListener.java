/*
 * Dialog button handler whose onClick does nothing, whichever button or dialog triggered it.
 */
package com.selvolor.reminder.clock;

import android.content.DialogInterface;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface d, int which) {
    }
}
