/*
 * Click handler for the settings screen that picks its action from the index given at
 * construction. Index 0 builds and shows a five-star rating dialog, 1 shares the app's store
 * listing, 2 shows the consent privacy options form, 3 opens the alarm sound picker for a result,
 * 4 opens the privacy policy page, 5 opens language selection, and any other index acts as a back
 * press.
 */
package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.ump.UserMessagingPlatform;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity;

import kotlin.jvm.internal.Ref;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                int none = SettingsActivity.NONE;
                // Holds the dialog for the close and submit listeners. It is filled only after
                // show at the end of this branch, and those listeners read it only when clicked.
                Ref.ObjectRef dialogRef = new Ref.ObjectRef();
                RatingDialogBinding binding = RatingDialogBinding.inflate(activity.getLayoutInflater());
                // Submit button is tinted differently while disabled
                ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled},
                        {-android.R.attr.state_enabled}},
                        new int[]{ContextCompat.getColor(activity, R.color.selected_color),
                                ContextCompat.getColor(activity, R.color.bg_dialog_btn)});
                View submitButton = binding.submitButton;
                // The first matching state spec wins, so an enabled button takes selected_color
                // and a disabled one takes bg_dialog_btn.
                submitButton.setBackgroundTintList(colorStateList);
                // Starts disabled, so it shows bg_dialog_btn at first.
                submitButton.setEnabled(false);
                // Shared with every star listener and the submit handler; starts at 0.
                Ref.IntRef rating = new Ref.IntRef();
                // The initial title, emoji and description show the zero-star state.
                String title = activity.getString(R.string.rating_title_0);
                binding.titleText.setText(title);
                ((ImageView) binding.emojiImage).setImageResource(R.drawable.ic_emoji_0_star);
                String description = activity.getString(R.string.rate_description_0);
                binding.descriptionText.setText(description);
                DialogRefClickListener closeListener = new DialogRefClickListener(dialogRef, 1);
                binding.closeButton.setOnClickListener(closeListener);
                // Each star listener gets the binding, the shared rating and its own index, from 0
                // for the first star to 4 for the fifth.
                RatingStarClickListener star1 = new RatingStarClickListener(binding, rating, activity, 0);
                ((RelativeLayout) binding.star1Layout).setOnClickListener(star1);
                RatingStarClickListener star2 = new RatingStarClickListener(binding, rating, activity, 1);
                ((RelativeLayout) binding.star2Layout).setOnClickListener(star2);
                RatingStarClickListener star3 = new RatingStarClickListener(binding, rating, activity, 2);
                ((RelativeLayout) binding.star3Layout).setOnClickListener(star3);
                RatingStarClickListener star4 = new RatingStarClickListener(binding, rating, activity, 3);
                ((RelativeLayout) binding.star4Layout).setOnClickListener(star4);
                RatingStarClickListener star5 = new RatingStarClickListener(binding, rating, activity, 4);
                ((RelativeLayout) binding.star5Layout).setOnClickListener(star5);
                // The submit handler sees the same rating and dialog references as the stars and
                // the close button.
                submitButton.setOnClickListener(new ClickDispatcher(rating, activity, dialogRef, 6));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(binding.getRoot());
                Dialog dialog = builder.create();
                dialog.show();
                dialogRef.element = dialog;
                return;
            }
            case 1: {
                int none = SettingsActivity.NONE;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text ends with this app's package name, so the listing matches the
                // installed build's id.
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(intent, "Share Via"));
                return;
            }
            case 2: {
                int none = SettingsActivity.NONE;
                ConsentFormListener listener = new ConsentFormListener();
                UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
                return;
            }
            case 3: {
                int none = SettingsActivity.NONE;
                Intent intent = new Intent(activity, AlarmSoundActivity.class);
                intent.putExtra("from", "settings-timer");
                // Launched through the activity's result launcher rather than startActivity, so
                // the chosen sound comes back to the settings screen.
                activity.ringtoneLauncher.launch(intent);
                return;
            }
            case 4: {
                int none = SettingsActivity.NONE;
                // Opens the page in whatever app handles VIEW; if no app does, a short toast is
                // shown instead of a crash.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://app-studio.example/privacy-policy.html")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 5: {
                int none = SettingsActivity.NONE;
                Intent intent = new Intent(activity, LanguageActivity.class);
                intent.putExtra("from", "settings");
                activity.startActivity(intent);
                return;
            }
            default: {
                int none = SettingsActivity.NONE;
                // Any other index goes through the back-press dispatcher, so registered back
                // callbacks get the event first.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
