package com.selvolor.reminder.clock;

import android.content.Intent;
import android.content.SharedPreferences;

import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.OnboardingActivity;
import com.selvolor.reminder.clock.view.activities.Splash;

/**
 * Splash's next step: kind 1 after the first launch, kind 0 on later launches. Until "startup" is
 * stored, the first-run screen opens: onboarding, or the permission screen when a listed maker has
 * auto-start off. Then the language screen while no language is chosen, else the main screen.
 */
public final class DelayedRunnable implements Runnable {
    public final Splash splash;
    public final int kind;

    public DelayedRunnable(Splash splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = splash.sharedPrefs;
        Class<?> target;
        // A missing "startup" reads as 0, so a fresh install takes the first-run branch.
        if (prefs.getInt("startup", 0) == 0) {
            target = splash.isRestrictedDevice() ? OnboardingActivity.class : PermissionActivity.class;
        } else if (prefs.getString("selLanguage", "").isEmpty()) {
            target = LanguageActivity.class;
        } else {
            target = MainActivity.class;
        }
        Intent intent = new Intent(splash, target);
        // The "start" extra goes to whichever screen is chosen.
        intent.putExtra("from", "start");
        splash.startActivity(intent);
        // Splash finishes after starting the next screen, so back does not return to it.
        splash.finish();
    }
}
