/*
 * Turns a choice in the snooze radio group into a number of minutes, stores it on the edit-alarm
 * activity, refreshes the activity's display and closes the dialog.
 */
package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;

/**
 * Code 1: the edit-alarm snooze dialog. The checked option becomes the snooze interval, is shown
 * on the screen, and the dialog closes.
 */
public final class RepeatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final EditAlarmActivity activity;
    public final Dialog dialog;
    public final int code;

    public RepeatCheckListener(EditAlarmActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The six options map to 1, 5, 10, 15, 30 and 60 minutes; option15, for example, sets 15.
        int minutes;
        if (checkedId == R.id.option1) {
            minutes = 1;
        } else if (checkedId == R.id.option5) {
            minutes = 5;
        } else if (checkedId == R.id.option10) {
            minutes = 10;
        } else if (checkedId == R.id.option15) {
            minutes = 15;
        } else if (checkedId == R.id.option30) {
            minutes = 30;
        } else if (checkedId == R.id.option60) {
            minutes = 60;
        } else {
            // Any other id, such as -1 when the group is cleared, leaves the interval unchanged
            // and the dialog open.
            return;
        }
        // The minutes are stored before showSnoozeInterval is called so the display shows the new
        // value.
        activity.snoozeMin = minutes;
        activity.showSnoozeInterval();
        dialog.dismiss();
    }
}
