/*
 * Handles clicks for several screens through one listener: the int type picks the action and three
 * Object slots carry that action's inputs. Types 0 to 2 read a time picker, a label dialog or a
 * timer dialog and write the result into the owning activity. Types 3 and 6 close a rating dialog
 * and open the store listing only for a rating of 5. Types 4 and 5 dismiss a dialog, open a URL
 * and close the task's activities. Any other type toggles a time zone in the saved list and
 * redraws its row. Nothing is checked when the listener is built; slots are cast only in onClick.
 */
package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.shawnlin.numberpicker.NumberPicker;
import com.selvolor.reminder.clock.model.TimeZone;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; the slots below are cast to the types that branch expects, so
     * a mismatched pairing fails with ClassCastException only when the view is clicked.
     */
    public final int type;
    /**
     * Slot meanings change with type; for type 0, first is the AddReminderActivity, second the
     * MaterialTimePicker and third the Calendar to set.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickDispatcher(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MaterialTimePicker timeModel = (MaterialTimePicker) second;
                // The picker reports a 24-hour value and % 24 keeps it in 0 to 23, so picking 7:30
                // PM gives hour 19 and minute 30 below.
                int hour = timeModel.getHour() % 24;
                Calendar calendar = (Calendar) third;
                AddReminderActivity addReminderActivity = (AddReminderActivity) first;
                // Hour and minute are stored on the activity before the time is checked, so they
                // change even when the toast below rejects the time.
                addReminderActivity.hour = hour;
                addReminderActivity.minute = timeModel.getMinute();
                // Only hour and minute are replaced; the calendar keeps its date and other fields,
                // so the same clock time can pass on a later day and be refused on today's date.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, addReminderActivity.minute);
                long timeInMillis = calendar.getTimeInMillis();
                // Default-locale 12-hour format, so hour 19, minute 30 shows as 07:30 PM with that
                // locale's AM/PM marker.
                String format = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(timeInMillis));
                // A time earlier than now gets a toast and leaves the displayed time as it was.
                if (timeInMillis < System.currentTimeMillis()) {
                    Toast.makeText(addReminderActivity, addReminderActivity.getString(R.string.invalid_schedule_time), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    addReminderActivity.getBinding().selectedTime.setText(format);
                    return;
                }
            case 1:
                String label = ((DialogAlertLabelBinding) first).edittextLabel.getText().toString();
                EditAlarmActivity editAlarmActivity = (EditAlarmActivity) second;
                // An empty or blank label is refused and the dialog stays open.
                if (label.length() == 0 || StringsKt.isBlank(label)) {
                    Toast.makeText(editAlarmActivity, editAlarmActivity.getString(R.string.enter_label), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only with a non-blank label; the dialog is cancelled after the text is
                // shown, so a refused label keeps it open for another try.
                editAlarmActivity.label = label;
                editAlarmActivity.getBinding().labelText.setText(editAlarmActivity.label);
                ((Dialog) third).cancel();
                return;
            case 2:
                // The name comes from the dialog's text field; blank input gets the toast below
                // and leaves the dialog open.
                String timerName = ((EditText) ((AddTimerDialogBinding) first).messageView).getText().toString();
                EditTimerActivity editTimerActivity = (EditTimerActivity) second;
                if (timerName.length() == 0 || StringsKt.isBlank(timerName)) {
                    Toast.makeText(editTimerActivity, "Enter timer name", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A new Timer gets id 0, the three picker values in the order Timer's
                    // constructor takes them, and the name; the list is refreshed before the
                    // dialog closes.
                    editTimerActivity.getViewModel().insertTimer(new Timer(0, ((NumberPicker) ((AddTimerDialogBinding) first).layoutParams).getValue(), ((NumberPicker) ((AddTimerDialogBinding) first).bounds).getValue(), ((NumberPicker) ((AddTimerDialogBinding) first).offset).getValue(), timerName));
                    editTimerActivity.refreshTimers();
                    ((Dialog) third).cancel();
                    return;
                }
            case 3:
                MainActivity mainActivity = (MainActivity) first;
                // The rateback preference is set to 6 and committed synchronously whatever rating
                // was chosen; each step is skipped when the activity has no editor.
                SharedPreferences.Editor editor = mainActivity.prefsEditor;
                if (editor != null) {
                    editor.putInt("rateback", 6);
                }
                SharedPreferences.Editor editor2 = mainActivity.prefsEditor;
                if (editor2 != null) {
                    editor2.commit();
                }
                // Only a rating of 5 leads to the store listing; any other value just closes the
                // dialog.
                if (((Ref.IntRef) second).element == 5) {
                    // The static ads flag is cleared before the store is opened, as types 4 to 6
                    // also do.
                    MyApplication.adsEnabled = false;
                    // Open the store app, falling back to the web listing
                    try {
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                    }
                }
                // The dialog held in the ref is cancelled whatever was chosen, if there is one.
                Dialog ratingDialog = (Dialog) ((Ref.ObjectRef) third).element;
                if (ratingDialog != null) {
                    ratingDialog.cancel();
                    return;
                }
                return;
            case 4:
                ((Dialog) first).dismiss();
                MyApplication.adsEnabled = false;
                ((MainActivity) second).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) third)));
                ((MainActivity) second).finishAffinity();
                return;
            case 5:
                ((Dialog) first).dismiss();
                MyApplication.adsEnabled = false;
                ((PostCallActivity) second).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) third)));
                ((PostCallActivity) second).finishAffinity();
                return;
            case 6:
                // Works like type 3 from SettingsActivity, with the slots swapped (first holds the
                // rating, second the activity) and no preference write.
                SettingsActivity settingsActivity = (SettingsActivity) second;
                if (((Ref.IntRef) first).element == 5) {
                    MyApplication.adsEnabled = false;
                    try {
                        settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settingsActivity.getPackageName())));
                    } catch (ActivityNotFoundException e2) {
                        settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName())));
                    }
                }
                // The ref may hold null, in which case nothing is cancelled.
                Dialog settingsRatingDialog = (Dialog) ((Ref.ObjectRef) third).element;
                if (settingsRatingDialog != null) {
                    settingsRatingDialog.cancel();
                    return;
                }
                return;
            default:
                // Any type not handled above lands here: first is the adapter, second the zone
                // shown in the row, third that row's holder.
                TimeZoneModel timeZoneModel = (TimeZoneModel) first;
                TimeZone timeZone = (TimeZone) second;
                // Membership is checked by zone id, so a click deletes a saved zone and adds a
                // missing one.
                boolean added = timeZoneModel.viewModel.isTimeZoneAdded(timeZone.getZoneId());
                TimeZoneViewHolder holder = (TimeZoneViewHolder) third;
                AlarmAppComponent alarmViewModel = timeZoneModel.viewModel;
                if (added) {
                    String zoneId = timeZone.getZoneId();
                    alarmViewModel.getClass();
                    Intrinsics.checkNotNullParameter(zoneId, "zoneId");
                    // Deletion runs on the DAO's shared Room statement directly instead of through
                    // a view model method.
                    AlarmDaoImpl alarmDaoImpl = (AlarmDaoImpl) alarmViewModel.alarmDao;
                    RoomDatabase database = alarmDaoImpl.database;
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement deleteStatement = alarmDaoImpl.deleteTimeZoneStatement;
                    // acquire hands out the DAO's reusable compiled delete statement; zoneId is
                    // bound to placeholder 1.
                    SupportSQLiteStatement statement = deleteStatement.acquire();
                    statement.bindString(1, zoneId);
                    // release sits in the outer finally so the statement is handed back even if
                    // the delete throws; endTransaction always runs and commits only when
                    // setTransactionSuccessful was reached, otherwise the delete is rolled back.
                    try {
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        deleteStatement.release(statement);
                    }
                } else {
                    // The row's own zone: a detached holder has no adapter position (-1).
                    Intrinsics.checkNotNullExpressionValue(timeZone, "get(...)");
                    // The add path goes through the view model's addTimeZone.
                    alarmViewModel.addTimeZone(timeZone);
                }
                // The position goes to the screen's callback first, then the position is read
                // again and that one row is redrawn so its added or removed state shows.
                Integer selectedPosition = holder.getAbsoluteAdapterPosition();
                timeZoneModel.onTimeZoneClick.invoke(selectedPosition);
                int changedPosition = holder.getAbsoluteAdapterPosition();
                timeZoneModel.notifyItemRangeChanged(changedPosition, 1);
                return;
        }
    }
}
