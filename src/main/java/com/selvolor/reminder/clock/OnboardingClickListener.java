/*
 * Click handler for the onboarding screen, chosen by action id: ids 0 and 1 toggle the activity's
 * checkbox, while any other id saves startup=1 through the activity's preferences editor and opens
 * LanguageActivity.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.OnboardingActivity;

public final class OnboardingClickListener implements View.OnClickListener {

    public final int actionId;
    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OnboardingActivity activityIns = this.activity;

        // Any id other than 0 or 1, including negative ones, reaches the default branch.
        switch (this.actionId) {
            case 0:
                int unused1 = OnboardingActivity.UNSET;
                activityIns.toggleCheckbox();
                break;

            case 1:
                int unused2 = OnboardingActivity.UNSET;
                activityIns.toggleCheckbox();
                break;

            default:
                int unused3 = OnboardingActivity.UNSET;

                SharedPreferences.Editor editor = activityIns.prefsEditor;
                // With no editor, both the put and the commit are skipped, so the flag isn't
                // saved, yet the language screen still opens.
                if (editor != null) {
                    editor.putInt("startup", 1);
                }

                SharedPreferences.Editor commitEditor = activityIns.prefsEditor;
                if (commitEditor != null) {
                    // commit writes synchronously, and its boolean result is ignored here.
                    commitEditor.commit();
                }

                Intent intent = new Intent(activityIns, LanguageActivity.class);
                intent.putExtra("from", "start");
                activityIns.startActivity(intent);
                break;
        }
    }
}
