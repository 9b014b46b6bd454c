/*
 * Writes each settings switch's new state to shared preferences through the activity's editor,
 * with kind choosing the key. Every write calls commit, which saves synchronously before the
 * handler returns. Kind 1 also changes the app's night mode, and kind 2 also adds or clears the
 * window's keep-screen-on flag. Kinds 0, 3 and 4, and any value outside 0 to 4, only store a
 * boolean.
 */
package com.selvolor.reminder.clock;

import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.selvolor.reminder.clock.view.activities.SettingsActivity;

/**
 * The settings switches; kind picks the stored setting. The theme and keep-screen-on switches also
 * apply the new value at once.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsCheckListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                activity.prefsEditor.putBoolean(FlowExceptionHandler.KEY_POST_CALL, isChecked).commit();
                return;
            case 1:
                // Theme 1 is dark (night mode 2) and 0 light (night mode 1), as BaseActivity reads them.
                activity.prefsEditor.putInt("theme", isChecked ? 1 : 0).commit();
                // The night mode is applied at once so the theme change shows without restarting
                // the app.
                AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                return;
            case 2:
                activity.prefsEditor.putBoolean("keepScreenApp", isChecked).commit();
                if (isChecked) {
                    // This changes only the settings screen's own window, and the preference
                    // written above records the choice.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return;
            case 3:
                activity.prefsEditor.putBoolean("startWeekOnSunday", isChecked).commit();
                return;
            case 4:
                activity.prefsEditor.putBoolean("alarmVolumeGradually", isChecked).commit();
                return;
            default:
                // Every kind other than 0 to 4 lands here, so a new switch needs its own case or
                // it will overwrite this key.
                activity.prefsEditor.putBoolean("timerSoundVibration", isChecked).commit();
        }
    }
}
