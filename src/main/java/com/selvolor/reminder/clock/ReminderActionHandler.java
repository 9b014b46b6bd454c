/*
 * Function1 whose behaviour depends on kind. Kind 0 treats the argument as a list position and
 * opens AddReminderActivity in edit mode for that reminder. Any other kind refreshes the
 * ReminderActivity.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;

import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;
import com.selvolor.reminder.clock.view.activities.reminder.ReminderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReminderActionHandler implements Function1 {
    public final int kind;
    public final ReminderActivity activity;

    public ReminderActionHandler(ReminderActivity activity, int value) {
        this.kind = value;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.kind;
        Unit t = Unit.INSTANCE;
        ReminderActivity reActivity = this.activity;
        switch (mode) {
            case 0: {
                // Unboxing throws if value is not an Integer, and the position must be a valid
                // index into reminders or get throws.
                int position = (int) value;
                int requestCode = ReminderActivity.requestCode;
                Intent intentAlarm = new Intent(reActivity, AddReminderActivity.class);
                intentAlarm.putExtra("edit", true);
                // The reminder reaches the next activity as a serialized string under "reminder",
                // paired with edit set to true.
                String alarm = new AlarmSerializer().serialize(reActivity.reminders.get(position));
                intentAlarm.putExtra("reminder", alarm);
                reActivity.startActivity(intentAlarm);
                break;
            }
            default: {
                // Throws ClassCastException for a non-null value that is not a Throwable, before
                // refresh runs.
                Throwable th = (Throwable) value;
                int requestCode = ReminderActivity.requestCode;
                reActivity.refresh();
                break;
            }
        }
        // Always returns Unit.INSTANCE, whichever kind ran.
        return t;
    }
}
