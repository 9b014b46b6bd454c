package com.selvolor.reminder.clock;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.shawnlin.numberpicker.NumberPicker;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity;

/**
 * Saves the dialog's values over the timer being edited, keeping that timer's id so the same row
 * is updated.
 */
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
        // An empty name, or one gU.U accepts, is refused with a toast; nothing is written and the
        // dialog stays open.
        if (name.length() == 0 || gU.U(name)) {
            Toast.makeText(activity, activity.getString(R.string.enter_timer_name), 0).show();
            return;
        }
        AlarmViewModel alarmViewModel = activity.getViewModel();
        // The three pickers fill the Timer's second to fourth arguments, read back below as hours,
        // minutes and seconds.
        Timer timer = new Timer(this.timer.getTimerId(), ((NumberPicker) binding.layoutParams).getValue(), ((NumberPicker) binding.bounds).getValue(), ((NumberPicker) binding.offset).getValue(), name);
        int timerId = timer.getTimerId();
        int hours = timer.getHours();
        int minutes = timer.getMinutes();
        int seconds = timer.getSeconds();
        String label = timer.getLabel();
        AlarmDaoImpl dao = (AlarmDaoImpl) alarmViewModel.dao;
        WO database = dao.database;
        database.b();
        nS updateStatement = dao.updateTimerStatement;
        Bu statement = updateStatement.a();
        // Bind positions must match the update statement's placeholder order, with the timer id
        // bound last at 5.
        statement.q(1, hours);
        statement.q(2, minutes);
        statement.q(3, seconds);
        statement.e(4, label);
        statement.q(5, timerId);
        // The statement is handed back to updateStatement even if the transaction throws; j always
        // runs, and m is reached only if c returned.
        try {
            database.c();
            try {
                statement.c();
                database.m();
            } finally {
                database.j();
            }
        } finally {
            updateStatement.c(statement);
        }
        // Runs only after the write returned, so the refreshed list already shows the saved
        // values.
        activity.refreshTimers();
        this.dialog.cancel();
    }
}
