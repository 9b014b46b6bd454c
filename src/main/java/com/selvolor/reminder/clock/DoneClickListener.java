package com.selvolor.reminder.clock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;

/**
 * kind picks the click: 0 the language screen's Done (first = LanguageActivity, second = its "from"
 * extra), 1 the post-call quick-message send (first = ClipboardBinding, second = the host screen),
 * 2 a snackbar action (first = AppSnackbar, second = the action's listener).
 */
public final class DoneClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DoneClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // Stores and applies the chosen language, then returns to Settings or opens the
                // main screen in a fresh task.
                LanguageActivity activity = (LanguageActivity) this.first;
                String code = activity.getSelectedCode();
                SharedPreferences.Editor editor = activity.prefsEditor;
                // With no editor the choice is not stored, but the locale below is still applied.
                if (editor != null) {
                    editor.putString("selLanguage", code);
                    editor.commit();
                }
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code));
                // equals is called on the constant, so a null "from" extra opens the main screen.
                if (!"settings".equals(this.second)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("from", "start");
                    // Clearing the task drops the screens below, so back does not return to the
                    // language screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
                return;
            }
            case 1: {
                ClipboardBinding binding = (ClipboardBinding) this.first;
                ((PostCallActivity) this.second).openSms(String.valueOf(binding.edtMsg.getText()));
                return;
            }
            // Any kind other than 0 or 1 lands here: the action's listener runs before the
            // snackbar is dismissed.
            default: {
                ((View.OnClickListener) this.second).onClick(v);
                ((AppSnackbar) this.first).dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
            }
        }
    }
}
