package com.selvolor.reminder.clock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

// Material Snackbar as its action click sees it: dispatchDismiss is protected upstream, so this subclass of
// its base opens it up. Event 1 is BaseCallback.DISMISS_EVENT_ACTION.
public final class AppSnackbar extends BaseTransientBottomBar<AppSnackbar> {
    public AppSnackbar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
    }

    /**
     * Only widens the access; the event is passed on unchanged.
     */
    @Override
    public void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }
}
