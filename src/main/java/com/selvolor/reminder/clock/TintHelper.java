package com.selvolor.reminder.clock;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ThemeUtils;

// AppCompat ThemeUtils.checkAppCompatTheme under the name TintedSeekBar calls: logs an error when the view's
// context does not use an AppCompat theme.
public final class TintHelper {
    private TintHelper() {
    }

    public static void apply(View view, Context context) {
        // The check only logs, so a non-AppCompat theme does not stop the caller.
        ThemeUtils.checkAppCompatTheme(view, context);
    }
}
