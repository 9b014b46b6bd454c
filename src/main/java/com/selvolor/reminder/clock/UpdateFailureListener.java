package com.selvolor.reminder.clock;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed in-app update check (kind 10: MainActivity); the app carries on without updating. */
public final class UpdateFailureListener implements OnFailureListener {
    public final int kind;

    public UpdateFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // Only the message is logged: the stack trace is dropped and nothing is retried.
        Logger.log("", "isAppUpdateNeed addOnFailureListener-->> " + e.getMessage());
    }
}
