/*
 * Shows the splash screen and decides where a launch goes next. onCreate applies BaseActivity's
 * preferences and sets the splash layout, then reads is_first_launch from the AppPrefs store. A
 * first launch, or a missing key, runs UiActionHandler with code 8. Any later launch runs
 * TypeCheckAction with code 1 and posts DelayedRunnable to the main thread 200 ms later.
 * isRestrictedDevice combines the device maker with AutoStartChecker's status.
 */
package com.selvolor.reminder.clock.view.activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvolor.reminder.clock.AppPrefs;
import com.selvolor.reminder.clock.AutoStartChecker;
import com.selvolor.reminder.clock.Checks;
import com.selvolor.reminder.clock.DelayedRunnable;
import androidx.activity.EdgeToEdge;
import com.selvolor.reminder.clock.MultiTaskHandler;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.TypeCheckAction;
import com.selvolor.reminder.clock.UiActionHandler;
import com.selvolor.reminder.clock.ViewTags;
import com.selvolor.reminder.clock.WindowInsetsHelper;

import java.util.WeakHashMap;

public final class Splash extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, (ViewGroup) null, false);
        if (inflate != null) {
            setContentView((ConstraintLayout) inflate);
            WeakHashMap viewMap = ViewTags.viewMap;
            WindowInsetsHelper.setInsetsListener(findViewById(R.id.main), new MultiTaskHandler(24));
            // AppPrefs.prefs is a static store that must be set up before this activity is
            // created. If it is still null, Checks.throwUninitialized fails the launch.
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            if (sharedPreferences == null) {
                Checks.throwUninitialized("prefs");
                throw null;
            } else if (sharedPreferences.getBoolean("is_first_launch", true)) {
                Checks.runAction(this, new UiActionHandler(this, 8));
            } else {
                Checks.runAction(this, new TypeCheckAction(1));
                // Posted on the main looper, so DelayedRunnable runs on the UI thread at least 200
                // ms later, after onCreate has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 0), 200);
            }
        } else {
            throw new NullPointerException("rootView");
        }
    }

    // True when the maker is not one of the listed ones or the autostart status is not 2.
    public final boolean isRestrictedDevice() {
        String MANUFACTURER = Build.MANUFACTURER;
        // Maker names are compared ignoring case, so Xiaomi and XIAOMI both match. Because ||
        // short-circuits, AutoStartChecker is built and queried only for a listed maker. An
        // unlisted maker returns true at once.
        if ((!"xiaomi".equalsIgnoreCase(MANUFACTURER) && !"poco".equalsIgnoreCase(MANUFACTURER) && !"oppo".equalsIgnoreCase(MANUFACTURER) && !"vivo".equalsIgnoreCase(MANUFACTURER) && !"Letv".equalsIgnoreCase(MANUFACTURER) && !"leeco".equalsIgnoreCase(MANUFACTURER) && !"Honor".equalsIgnoreCase(MANUFACTURER) && !"huawei".equalsIgnoreCase(MANUFACTURER) && !"oneplus".equalsIgnoreCase(MANUFACTURER)) || new AutoStartChecker(this).getStatus() != 2) {
            return true;
        }
        return false;
    }
}
