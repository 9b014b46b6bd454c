/*
 * Holds the fifteen views of the settings screen as final fields, so SettingsActivity can reach
 * them without further lookups.
 */
package com.selvolor.reminder.clock;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

// View binding of activity_settings; SettingsActivity looks the views up and builds it.
public final class OptionsBinding {
    /**
     * Top view of the layout; the others sit inside it.
     */
    public final ConstraintLayout root;
    public final ImageView back;
    /**
     * The rows are LinearLayouts, these five and timerSound; timerSoundName is the only TextView.
     */
    public final LinearLayout layoutLanguage;
    public final LinearLayout layoutPrivacy;
    public final LinearLayout layoutRate;
    public final LinearLayout layoutRevokeConsent;
    public final LinearLayout layoutShare;
    /**
     * Six SwitchCompat toggles: these five and vibrateTimer.
     */
    public final SwitchCompat settingsTheme;
    public final SwitchCompat switchAlarmVolumeGradually;
    public final SwitchCompat switchKeepScreenApp;
    public final SwitchCompat switchPostCallScreen;
    public final SwitchCompat switchStartWeekOnSunday;
    public final LinearLayout timerSound;
    public final TextView timerSoundName;
    public final SwitchCompat vibrateTimer;

    /**
     * Arguments are taken by position in field order, and several share a type, so two swapped
     * rows or switches still compile but bind the wrong view.
     */
    public OptionsBinding(ConstraintLayout root, ImageView back, LinearLayout layoutLanguage, LinearLayout layoutPrivacy,
            LinearLayout layoutRate, LinearLayout layoutRevokeConsent, LinearLayout layoutShare, SwitchCompat settingsTheme,
            SwitchCompat switchAlarmVolumeGradually, SwitchCompat switchKeepScreenApp, SwitchCompat switchPostCallScreen,
            SwitchCompat switchStartWeekOnSunday, LinearLayout timerSound, TextView timerSoundName, SwitchCompat vibrateTimer) {
        // Only stores; no lookups or null checks are done here.
        this.root = root;
        this.back = back;
        this.layoutLanguage = layoutLanguage;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutRate = layoutRate;
        this.layoutRevokeConsent = layoutRevokeConsent;
        this.layoutShare = layoutShare;
        this.settingsTheme = settingsTheme;
        this.switchAlarmVolumeGradually = switchAlarmVolumeGradually;
        this.switchKeepScreenApp = switchKeepScreenApp;
        this.switchPostCallScreen = switchPostCallScreen;
        this.switchStartWeekOnSunday = switchStartWeekOnSunday;
        this.timerSound = timerSound;
        this.timerSoundName = timerSoundName;
        this.vibrateTimer = vibrateTimer;
    }
}
