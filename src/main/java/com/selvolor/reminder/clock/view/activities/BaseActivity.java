/*
 * Base for the app's activities that applies stored display preferences from the private MyPrefs
 * store. onCreate fixes the orientation, sets or clears keep-screen-on from keepScreenApp, and
 * picks the app-wide night mode from the theme value before the superclass creates the activity.
 * onConfigurationChanged reopens the same prefs and, only for theme 2, copies the system's new
 * night state into AppCompat and recreates the activity. Subclasses read sharedPrefs and
 * prefsEditor after calling super.onCreate.
 */
package com.selvolor.reminder.clock.view.activities;

import android.view.WindowManager;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.selvolor.reminder.clock.Checks;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * A new editor is opened on every onCreate and configuration change, so edits left unsaved in
     * an older editor are not carried over.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences sharedPrefs;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Checks.checkParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.sharedPrefs;
        this.prefsEditor = sharedPreferences != null ? sharedPreferences.edit() : null;
        // Only theme 2 follows the system night setting. A missing key counts as 1, as in onCreate.
        int savedTheme = sharedPrefs.getInt("theme", 1);
        if (savedTheme != 2) {
            return;
        }
        // Masking uiMode keeps only the night bits. For example, a dark system config gives
        // UI_MODE_NIGHT_YES whatever the other mode flags hold.
        int nightModeFlags = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            Log.e("UI_MODE", "Undefined mode");
        } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
            Log.e("UI_MODE", "Light mode activated");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // recreate rebuilds the activity so the new night mode takes effect. The undefined
            // case does neither.
            recreate();
        } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            Log.e("UI_MODE", "Dark mode activated");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every version except API 26 exactly, where the orientation is left
        // unspecified.
        setRequestedOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.sharedPrefs;
        this.prefsEditor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (sharedPrefs.getBoolean("keepScreenApp", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A value of 0 forces light. A value of 1, or a missing key, forces dark. A value of 2, or
        // any other value, leaves the current default night mode untouched.
        int savedTheme = sharedPrefs.getInt("theme", 1);
        if (savedTheme != 0) {
            if (savedTheme == 1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The night mode is set before super.onCreate so the activity is created with it already
        // applied.
        super.onCreate(savedInstanceState);
    }
}
