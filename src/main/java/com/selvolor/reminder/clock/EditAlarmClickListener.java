/*
 * Handles clicks on the alarm editor screen. One listener class serves many views: each instance
 * holds a fixed action code and the EditAlarmActivity whose state it reads and changes, and
 * onClick branches on that code. Most codes flip one weekday flag on the activity and repaint that
 * day's two buttons to match, and two code sets (3 and 5 to 10, and 11 to 17) reach the same seven
 * days. Other codes open a preview of the alarm being edited, the snooze and label dialogs or the
 * sound picker, trigger back handling, show an advert, or toggle vibration. The activity's public
 * fields are the shared state: every click reads them at that moment, so the preview, the dialogs
 * and later clicks all see the latest toggles.
 */
package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvolor.reminder.clock.model.Alarm;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity;
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;

/**
 * One instance is built per view with a fixed code. Because the switch has a default branch, any
 * code without a case, such as 20 or -1, opens the label dialog instead of doing nothing.
 */
public final class EditAlarmClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 19 each have their own case, and every other value
     * falls to the label dialog.
     */
    public final int action;
    /**
     * Every branch reads and writes this activity's public fields and binding directly. Those
     * writes are what later clicks, the preview and the dialogs see.
     */
    public final EditAlarmActivity activity;

    /**
     * Both values are stored as given, with no check on action, so any int is accepted.
     */
    public EditAlarmClickListener(EditAlarmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * The clicked view is never read. Behaviour depends only on the action code fixed at
     * construction, which lets several views share one code.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Builds an Alarm from what is on screen now, not from the saved alarm. It then opens
            // AlarmActivity with a true isPreview extra, so unsaved settings can be tried out.
            case 1: {
                EditAlarmActivity owner = this.activity;
                Intent intent = new Intent(owner, AlarmActivity.class);
                intent.putExtra("from", "EditAlarmActivity");
                Uri uri = owner.soundUri;
                // String.valueOf on a null Uri would give the text "null". The check keeps a
                // missing sound as a real null in the alarm instead.
                String soundUri = uri != null ? String.valueOf(uri) : null;
                // Convert the 12-hour picker value to a 24-hour value
                int hour = owner.getBinding().amPmPicker.getValue() == 1 ? owner.getBinding().hourPicker.getValue() == 12 ? 0 : owner.getBinding().hourPicker.getValue() : owner.getBinding().hourPicker.getValue() == 12 ? owner.getBinding().hourPicker.getValue() : owner.getBinding().hourPicker.getValue() + 12;
                // This folds 24 to 0 so the result stays within 0 to 23. For example, amPmPicker 0
                // with hourPicker 7 gives 7 + 12 = 19, which passes through unchanged. amPmPicker
                // 1 with hourPicker 12 gives 0.
                int hourOfDay = hour == 24 ? 0 : hour;
                // The id comes from owner.alarm, as in the sound picker (case 19). The fifth
                // argument is always false here.
                Alarm alarm = new Alarm(owner.alarm.getAlarmId(), hourOfDay, owner.getBinding().minutePicker.getValue(), owner.isEnabled, false, owner.snoozeMin, owner.monday, owner.tuesday, owner.wednesday, owner.thursday, owner.friday, owner.saturday, owner.sunday, owner.label, soundUri, owner.vibrate);
                // The alarm is serialized with AlarmSerializer and sent under "alarm", next to the
                // "from" tag set above. The receiver therefore gets every edited field, including
                // label, snooze and vibrate.
                intent.putExtra("alarm", new AlarmSerializer().serialize(alarm));
                intent.putExtra("isPreview", true);
                owner.startActivity(intent);
                return;
            }
            // Codes 11 to 17 toggle the days in the order Monday, Tuesday, Sunday, Wednesday,
            // Thursday, Friday, Saturday, so 13 is Sunday. Each case paints its buttons from the
            // old flag before flipping it.
            case 11:
                // The Monday flag is read before it changes. If it is on now, both Monday buttons
                // get the unselected drawable and colour; otherwise they get the selected ones.
                if (this.activity.monday) {
                    this.activity.getBinding().day1Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day1Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    // The alt button receives the same background and text colour as day1Button,
                    // so both copies show one state after the click.
                    this.activity.getBinding().day1AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day1AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day1Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day1Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day1AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day1AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                // The flag is flipped only after painting, so it ends equal to what the buttons
                // show. For example, monday true paints unselected and leaves monday false.
                this.activity.monday = !this.activity.monday;
                return;
            // Same read, paint, flip pattern as Monday, for the Tuesday flag on day2Button and
            // day2AltButton.
            case 12:
                if (this.activity.tuesday) {
                    this.activity.getBinding().day2Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day2Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day2AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day2AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day2Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day2Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day2AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day2AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                // Clicking twice restores both the flag and the look, because each branch sets
                // fixed resources rather than switching whatever is shown.
                this.activity.tuesday = !this.activity.tuesday;
                return;
            // Action 13 toggles Sunday, not Wednesday. This range puts Sunday third, and it drives
            // day7Button and day7AltButton.
            case 13:
                if (this.activity.sunday) {
                    this.activity.getBinding().day7Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day7Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day7AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day7AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day7Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day7Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day7AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day7AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.sunday = !this.activity.sunday;
                return;
            // Wednesday is reached at 14, one step later than its weekday position, because Sunday
            // took 13. It uses day3Button and day3AltButton.
            case 14:
                if (this.activity.wednesday) {
                    this.activity.getBinding().day3Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day3Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day3AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day3AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day3Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day3Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day3AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day3AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.wednesday = !this.activity.wednesday;
                return;
            // Thursday toggle on day4Button and day4AltButton, in the same read, paint, flip order
            // as the other days.
            case 15:
                if (this.activity.thursday) {
                    this.activity.getBinding().day4Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day4Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day4AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day4AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day4Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day4Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day4AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day4AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.thursday = !this.activity.thursday;
                return;
            // Friday toggle on the day5 pair of buttons.
            case 16:
                if (this.activity.friday) {
                    this.activity.getBinding().day5Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day5Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day5AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day5AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day5Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day5Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day5AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day5AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.friday = !this.activity.friday;
                return;
            // Saturday toggle on day6Button and day6AltButton, the last code of the 11 to 17
            // range.
            case 17:
                if (this.activity.saturday) {
                    this.activity.getBinding().day6Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day6Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day6AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day6AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day6Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day6Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day6AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day6AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                // This class keeps no count of selected days, so turning off the last day is
                // allowed and can leave every weekday flag false.
                this.activity.saturday = !this.activity.saturday;
                return;
            // Goes through the back dispatcher instead of finishing directly. Any enabled back
            // callback registered with the activity therefore gets the event before the default
            // back handling.
            case 18: {
                EditAlarmActivity owner = this.activity;
                owner.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Opens the sound picker with the current alarm's id and a "from" value of "alarm". It
            // launches through owner.soundLauncher rather than startActivity, so any result is
            // delivered to that launcher's callback.
            case 19: {
                EditAlarmActivity owner = this.activity;
                Intent soundIntent = new Intent(owner, AlarmSoundActivity.class);
                Alarm alarm = owner.alarm;
                soundIntent.putExtra("alarmId", alarm.getAlarmId());
                soundIntent.putExtra("from", "alarm");
                owner.soundLauncher.launch(soundIntent);
                return;
            }
            // Opens the snooze interval dialog. It reads owner.snoozeMin only once, when the
            // dialog is built.
            case 0: {
                EditAlarmActivity owner = this.activity;
                int interval = owner.snoozeMin;
                Dialog dialog = new Dialog(owner, R.style.ThemeDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogSnoozeBinding binding = DialogSnoozeBinding.inflate(owner.getLayoutInflater());
                dialog.setContentView(binding.root);
                // Both a touch outside the dialog and the back key close it, so the dialog can end
                // without any option being chosen.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // Checks the radio option that matches the current snooze interval. For example,
                // snoozeMin 15 fails the tests for 1, 5 and 10 and checks option15. A value
                // outside 1, 5, 10, 15, 30 and 60, such as 20 or 0, leaves every option unchecked.
                if (interval != 1) {
                    if (interval != 5) {
                        if (interval != 10) {
                            if (interval != 15) {
                                if (interval != 30) {
                                    if (interval == 60) {
                                        binding.option60.setChecked(true);
                                    }
                                } else {
                                    binding.option30.setChecked(true);
                                }
                            } else {
                                binding.option15.setChecked(true);
                            }
                        } else {
                            binding.option10.setChecked(true);
                        }
                    } else {
                        binding.option5.setChecked(true);
                    }
                } else {
                    binding.option1.setChecked(true);
                }
                // The listener is attached after the initial option is checked, so setting that
                // option does not fire it. Only a choice the user makes reaches
                // RepeatCheckListener, which also receives the activity and the dialog.
                binding.radioGroup.setOnCheckedChangeListener(new RepeatCheckListener(owner, dialog, 1));
                // The dismiss view gets its own listener that holds this dialog, with action code
                // 2.
                binding.dismissView.setOnClickListener(new DismissClickListener(dialog, 2));
                dialog.show();
                return;
            }
            // Hands the activity's interstitial ad manager a UiActionHandler with code 1. Whatever
            // happens after the ad is left to that handler.
            case 2: {
                EditAlarmActivity owner = this.activity;
                InterstitialAdManager interstitialAdManager = owner.interstitialAd;
                interstitialAdManager.showAd(owner, new UiActionHandler(owner, 1));
                return;
            }
            // Codes 3 and 5 to 10 are a second set of day toggles, Monday to Sunday in order, with
            // 4 left to vibration. Code 3 does exactly what 11 does, so either code can be given
            // to a Monday view.
            case 3:
                // The painting again follows the old flag, so a Monday that is off becomes
                // selected on this click.
                if (this.activity.monday) {
                    this.activity.getBinding().day1Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day1Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day1AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day1AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day1Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day1Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day1AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day1AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.monday = !this.activity.monday;
                return;
            case 4: {
                ActivityEditAlarmBinding binding = this.activity.getBinding();
                // The view is set from the negated field, and then the field is negated too. The
                // switch therefore ends equal to vibrate only if the two agreed before the
                // click.
                binding.optionSwitch.setChecked(!this.activity.vibrate);
                this.activity.vibrate = !this.activity.vibrate;
                return;
            }
            // Tuesday toggle, identical to action 12.
            case 5:
                if (this.activity.tuesday) {
                    this.activity.getBinding().day2Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day2Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day2AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day2AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day2Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day2Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day2AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day2AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.tuesday = !this.activity.tuesday;
                return;
            // Wednesday toggle, identical to action 14, on the day3 pair.
            case 6:
                if (this.activity.wednesday) {
                    this.activity.getBinding().day3Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day3Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day3AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day3AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day3Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day3Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day3AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day3AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.wednesday = !this.activity.wednesday;
                return;
            // Thursday toggle, identical to action 15.
            case 7:
                if (this.activity.thursday) {
                    this.activity.getBinding().day4Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day4Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day4AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day4AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day4Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day4Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day4AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day4AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.thursday = !this.activity.thursday;
                return;
            // Friday toggle, identical to action 16.
            case 8:
                if (this.activity.friday) {
                    this.activity.getBinding().day5Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day5Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day5AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day5AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day5Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day5Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day5AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day5AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.friday = !this.activity.friday;
                return;
            // Saturday toggle, identical to action 17.
            case 9:
                if (this.activity.saturday) {
                    this.activity.getBinding().day6Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day6Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day6AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day6AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day6Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day6Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day6AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day6AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                this.activity.saturday = !this.activity.saturday;
                return;
            // Sunday comes last in this range and matches action 13, on the seventh button pair.
            case 10:
                if (this.activity.sunday) {
                    this.activity.getBinding().day7Button.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day7Button.setTextColor(firstOwner.getResources().getColor(R.color.unselected_thumb_color));
                    this.activity.getBinding().day7AltButton.setBackgroundResource(R.drawable.bg_unselected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day7AltButton.setTextColor(secondOwner.getResources().getColor(R.color.unselected_thumb_color));
                } else {
                    this.activity.getBinding().day7Button.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding firstBinding = this.activity.getBinding();
                    EditAlarmActivity firstOwner = this.activity;
                    firstBinding.day7Button.setTextColor(firstOwner.getResources().getColor(R.color.selected_thumb_color));
                    this.activity.getBinding().day7AltButton.setBackgroundResource(R.drawable.bg_selected_day);
                    ActivityEditAlarmBinding secondBinding = this.activity.getBinding();
                    EditAlarmActivity secondOwner = this.activity;
                    secondBinding.day7AltButton.setTextColor(secondOwner.getResources().getColor(R.color.selected_thumb_color));
                }
                // After this, a preview from action 1 carries the new Sunday value, because it
                // reads owner.sunday at click time.
                this.activity.sunday = !this.activity.sunday;
                return;
            // Any code without its own case lands here and opens the label editing dialog.
            default: {
                EditAlarmActivity owner = this.activity;
                // The label is captured when the dialog opens. Later changes made through the OK
                // handler do not alter this prefill.
                final String label = owner.label;
                final Dialog labelDialog = new Dialog(owner, R.style.ThemeDialog);
                labelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The layout is inflated without a parent and bound by hand. Its three child views
                // are looked up one by one before the binding is built.
                View labelView = owner.getLayoutInflater().inflate(R.layout.dialog_alert_label, null, false);
                // missingId always holds the id of the view currently being looked up. Whichever
                // lookup returns null leaves its own id here for the exception message.
                int missingId = R.id.cancel;
                Button cancelButton = (Button) ViewFinder.findById(labelView, R.id.cancel);
                // Each lookup runs only after the one before it succeeded. For example, if cancel
                // is found but edittext_label is not, missingId stays edittext_label and the ok
                // lookup is skipped.
                if (cancelButton != null) {
                    missingId = R.id.edittext_label;
                    EditText labelText = (EditText) ViewFinder.findById(labelView, R.id.edittext_label);
                    if (labelText != null) {
                        missingId = R.id.ok;
                        Button okBtn = (Button) ViewFinder.findById(labelView, R.id.ok);
                        if (okBtn != null) {
                            // The inflated root itself is used as the dialog content, and it
                            // becomes the binding's root.
                            LinearLayout root = (LinearLayout) labelView;
                            DialogAlertLabelBinding labelBinding = new DialogAlertLabelBinding(root, cancelButton, labelText, okBtn);
                            labelDialog.setContentView(root);
                            labelDialog.setCanceledOnTouchOutside(true);
                            labelDialog.setCancelable(true);
                            // The text "None" is treated as no label, so the field stays empty
                            // rather than showing the word. Any other label, including an empty
                            // one, is put in the field for editing.
                            if (!label.equals("None")) {
                                labelText.setText(label);
                            }
                            // Cancel gets a listener holding the dialog, with action code 1.
                            cancelButton.setOnClickListener(new DismissClickListener(labelDialog, 1));
                            // Saving is left to ClickDispatcher, which receives the binding (for
                            // the edited text), the activity and the dialog.
                            okBtn.setOnClickListener(new ClickDispatcher(labelBinding, owner, labelDialog, 1));
                            labelDialog.show();
                            return;
                        }
                    }
                }
                // Reached only when a lookup above failed. getResourceName turns the stored id
                // into its full resource name, so the message names exactly the view the layout
                // lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(labelView.getResources().getResourceName(missingId)));
            }
        }
    }
}
