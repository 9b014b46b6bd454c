/*
 * Handles back presses in SettingsActivity by starting MainActivity with targetPage as the
 * "currentPage" extra and then finishing the settings screen. The callback starts out enabled and
 * disables itself on the first press, so any later back press goes to other callbacks or to the
 * default handling.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;

public final class SettingsBackCallback extends OnBackPressedCallback {

    public final SettingsActivity activity;
    public final int targetPage;

    public SettingsBackCallback(SettingsActivity settingsActivity, int i) {
        super(true);
        this.activity = settingsActivity;
        this.targetPage = i;
    }

    @Override
    public final void handleOnBackPressed() {
        setEnabled(false);
        SettingsActivity settingsActivity = this.activity;
        Intent intent = new Intent(settingsActivity, (Class<?>) MainActivity.class);
        intent.putExtra("currentPage", this.targetPage);
        settingsActivity.startActivity(intent);
        settingsActivity.finish();
    }
}
