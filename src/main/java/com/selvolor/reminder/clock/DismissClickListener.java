package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog it was built for: the label dialog's cancel (1), the snooze dialog's (2). */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int code;

    public DismissClickListener(Dialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Every code takes this path; dismissing an already closed dialog does nothing.
        dialog.dismiss();
    }
}
