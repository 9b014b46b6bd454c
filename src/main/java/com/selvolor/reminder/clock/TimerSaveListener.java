/*
 * Saves edits to an existing timer from the timer dialog when clicked. The name field is checked
 * first, then a Timer is rebuilt from the old timer's id plus the dialog's picker values and name.
 * Its fields are written through the DAO's shared updateTimerStatement inside a Room transaction.
 * Only after that are the activity's timers refreshed and the dialog cancelled.
 */
package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.shawnlin.numberpicker.NumberPicker;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity;

import kotlin.text.StringsKt;

public final class TimerSaveListener implements View.OnClickListener {
    public final AddTimerDialogBinding binding;
    public final EditTimerActivity activity;
    public final Timer timer;
    public final Dialog dialog;

    public TimerSaveListener(AddTimerDialogBinding addTimerDialogBinding, EditTimerActivity activity, Timer timer, Dialog dialog) {
        this.binding = addTimerDialogBinding;
        this.activity = activity;
        this.timer = timer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int noValue = EditTimerActivity.NO_VALUE;
        AddTimerDialogBinding binding = this.binding;
        String name = ((EditText) binding.messageView).getText().toString();
        EditTimerActivity activity = this.activity;
        // An empty or blank name is refused with a toast; nothing is written and the
        // dialog stays open.
        if (name.length() == 0 || StringsKt.isBlank(name)) {
            Toast.makeText(activity, activity.getString(R.string.enter_timer_name), Toast.LENGTH_SHORT).show();
            return;
        }
        AlarmAppComponent alarmViewModel = activity.getViewModel();
        // Only the id comes from the timer being edited; every other field comes from the dialog,
        // so the stored values are replaced in full.
        Timer timer = new Timer(this.timer.getTimerId(), ((NumberPicker) binding.layoutParams).getValue(), ((NumberPicker) binding.bounds).getValue(), ((NumberPicker) binding.offset).getValue(), name);
        int timerId = timer.getTimerId();
        int hours = timer.getHours();
        int minutes = timer.getMinutes();
        int seconds = timer.getSeconds();
        String label = timer.getLabel();
        AlarmDaoImpl dao = (AlarmDaoImpl) alarmViewModel.alarmDao;
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = dao.updateTimerStatement;
        SupportSQLiteStatement statement = updateStatement.acquire();
        // Placeholders 1 to 4 take hours, minutes, seconds and label and 5 takes the timer id, so
        // the statement's SQL must keep that order.
        statement.bindLong(1, hours);
        statement.bindLong(2, minutes);
        statement.bindLong(3, seconds);
        statement.bindString(4, label);
        statement.bindLong(5, timerId);
        // The statement is handed back to updateStatement even if the transaction throws;
        // endTransaction always runs, and setTransactionSuccessful only if the update returned.
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
        // Refresh and cancel run only after the transaction; if it throws, the exception leaves
        // onClick and the dialog stays open.
        activity.refreshTimers();
        this.dialog.cancel();
    }
}
