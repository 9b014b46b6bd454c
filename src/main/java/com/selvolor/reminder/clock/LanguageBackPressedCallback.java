package com.selvolor.reminder.clock;

import androidx.activity.OnBackPressedCallback;

import com.selvolor.reminder.clock.view.activities.LanguageActivity;

// System back on the language screen: closes it, the same as its back button.
public final class LanguageBackPressedCallback extends OnBackPressedCallback {
    public final LanguageActivity activity;
    public final int kind;

    public LanguageBackPressedCallback(LanguageActivity activity, int kind) {
        // Enabled from creation, so it takes over back right away.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
