package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

/** Closes the dialog held in ref, if it has been shown yet. */
public final class DialogRefClickListener implements View.OnClickListener {
    public final Ref.ObjectRef ref;
    public final int kind;

    public DialogRefClickListener(Ref.ObjectRef ref, int kind) {
        this.ref = ref;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // ref.element is read at click time, so a dialog assigned after this listener was made is
        // still closed.
        Dialog dialog = (Dialog) ref.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
