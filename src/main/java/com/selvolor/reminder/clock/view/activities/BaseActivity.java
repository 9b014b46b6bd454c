package com.selvolor.reminder.clock.view.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.selvolor.reminder.clock.Checks;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * onCreate fills sharedPrefs and prefsEditor from "MyPrefs" before calling super. Subclasses can
 * therefore read sharedPrefs once their super.onCreate returns.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences sharedPrefs;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Checks.checkParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.sharedPrefs = getSharedPreferences("MyPrefs", 0);
        SharedPreferences sharedPreferences = this.sharedPrefs;
        this.prefsEditor = sharedPreferences != null ? sharedPreferences.edit() : null;
        // Only theme 2 follows the system night setting. A missing key counts as 1, as in onCreate.
        int savedTheme = sharedPrefs.getInt("theme", 1);
        if (savedTheme != 2) {
            return;
        }
        // 48 is UI_MODE_NIGHT_MASK: 16 means night off, 32 night on, 0 undefined. Light passes 1
        // and dark passes 2 to setNightMode, and recreate then rebuilds the activity.
        int nightModeFlags = newConfig.uiMode & 48;
        if (nightModeFlags == 0) {
            Log.e("UI_MODE", "Undefined mode");
        } else if (nightModeFlags == 16) {
            Log.e("UI_MODE", "Light mode activated");
            AppCompatDelegate.setDefaultNightMode(1);
            recreate();
        } else if (nightModeFlags == 32) {
            Log.e("UI_MODE", "Dark mode activated");
            AppCompatDelegate.setDefaultNightMode(2);
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // API 26 throws when a translucent activity asks for a fixed orientation. On that version
        // orientation stays unspecified (-1); everywhere else it is portrait (1).
        setRequestedOrientation(Build.VERSION.SDK_INT == 26 ? -1 : 1);
        this.sharedPrefs = getSharedPreferences("MyPrefs", 0);
        SharedPreferences sharedPreferences = this.sharedPrefs;
        this.prefsEditor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (sharedPrefs.getBoolean("keepScreenApp", false)) {
            // 128 is FLAG_KEEP_SCREEN_ON. It is set or cleared to match keepScreenApp, which
            // defaults to off.
            getWindow().addFlags(128);
        } else {
            getWindow().clearFlags(128);
        }
        // Theme 0 maps to night mode 1 and theme 1, the default, to 2. Any other value, such as 2,
        // leaves the mode untouched. This runs before super.onCreate, so the mode is in place when
        // the activity is set up.
        int savedTheme = sharedPrefs.getInt("theme", 1);
        if (savedTheme != 0) {
            if (savedTheme == 1) {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        super.onCreate(savedInstanceState);
    }
}
