/*
 * Serves the settings screen in two roles. As an activity-result callback, it takes a picked
 * ringtone URI, shows its title and stores the URI under timerSound. As an update callback, it
 * shows or hides the revoke-consent row according to the consent SDK's privacy-options status.
 * Both read state owned by the given SettingsActivity, so its binding, prefsEditor and
 * consentManager must be set up before either callback runs.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;

public final class SettingsResultHandler implements ActivityResultCallback, UpdateCallback {
    public final SettingsActivity activity;

    public SettingsResultHandler(SettingsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        String str;
        String ringtoneName;
        int none = SettingsActivity.NONE;
        Intrinsics.checkNotNullParameter(result, "result");
        // Only RESULT_OK is handled; any other result code leaves the label and the stored
        // preference unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent it = result.getData();
            if (it != null) {
                str = it.getStringExtra("ringtoneUri");
            } else {
                str = null;
            }
            // Null data or a missing extra shows the default alarm label. A URI whose ringtone
            // cannot be resolved, or whose title is null, falls back to the same label.
            if (str == null) {
                ringtoneName = this.activity.getString(R.string.default_alarm);
            } else {
                Ringtone tone = RingtoneManager.getRingtone(this.activity, Uri.parse(str));
                if (tone != null) {
                    String localObject = tone.getTitle(this.activity);
                    if (localObject == null) {
                        localObject = this.activity.getString(R.string.default_alarm);
                        Intrinsics.checkNotNullExpressionValue(localObject, "getString(...)");
                    }
                    ringtoneName = localObject;
                } else {
                    String localObject2 = this.activity.getString(R.string.default_alarm);
                    Intrinsics.checkNotNullExpressionValue(localObject2, "getString(...)");
                    ringtoneName = localObject2;
                }
            }
            Intrinsics.checkNotNull(ringtoneName);
            this.activity.getBinding().timerSoundName.setText(ringtoneName);
            SharedPreferences.Editor editor = this.activity.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // With no URI picked, the stored value is the platform default URI for type 4,
            // RingtoneManager.TYPE_ALARM.
            if (str == null) {
                str = RingtoneManager.getDefaultUri(4).toString();
                Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
            }
            editor.putString("timerSound", str);
            SharedPreferences.Editor editor2 = this.activity.prefsEditor;
            Intrinsics.checkNotNull(editor2);
            // commit writes synchronously, so the preference is saved before this method returns.
            editor2.commit();
        }
    }

    @Override
    public void updatePrivacyOptionsVisibility() {
        int none = SettingsActivity.NONE;
        ConsentManager consentManager = this.activity.consentManager;
        if (consentManager != null) {
            // REQUIRED shows the revoke-consent row; any other status hides it and frees its
            // layout space.
            if (((ConsentInformation) consentManager.consentInformation).getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.REQUIRED) {
                this.activity.getBinding().layoutRevokeConsent.setVisibility(View.VISIBLE);
            } else {
                this.activity.getBinding().layoutRevokeConsent.setVisibility(View.GONE);
            }
        } else {
            // A null consentManager means it was never initialized; the Kotlin helper throws,
            // naming the property consentformads.
            Intrinsics.throwUninitializedPropertyAccessException("consentformads");
            throw null;
        }
    }
}
