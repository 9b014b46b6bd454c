package com.selvolor.reminder.clock;

import androidx.fragment.app.FragmentActivity;

import com.selvolor.reminder.clock.model.ReminderItem;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A merged callback keyed on kind. Kind 4 is the completion handler of ReminderListFragment's
 * count load: it counts the loaded reminders per type (1 birthday .. 8 exercise) and shows each
 * count on the main thread.
 */
public final class LoadAlarmsCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LoadAlarmsCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 3: {
                // A preset reply tapped in ClipboardFragment (second): the post-call screen (first)
                // sends it as an SMS.
                ((PostCallActivity) this.first).openSms(((QuickReplyItem) value).text);
                break;
            }
            case 4: {
                ReminderListFragment fragment = (ReminderListFragment) this.first;
                // Indexed directly by type, so index 0 is counted but never shown. A null type or
                // one outside 0..8 is skipped.
                int[] counts = new int[9];
                for (Object item : (ArrayList) this.second) {
                    Integer type = ((ReminderItem.Reminder) item).getType();
                    if (type != null && type >= 0 && type <= 8) {
                        counts[type]++;
                    }
                }
                // A fragment that is no longer attached has no activity, and the counts are then
                // dropped.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // The binding's views belong to the main thread, so they are updated there.
                    // Example: types 1, 1 and 3 show birthday 2, medicine 1 and 0 for all the
                    // rest.
                    activity.runOnUiThread(() -> {
                        FragmentReminderBinding binding = fragment.getBinding();
                        binding.countBirthday.setText(String.valueOf(counts[1]));
                        binding.countImportant.setText(String.valueOf(counts[2]));
                        binding.countMedicine.setText(String.valueOf(counts[3]));
                        binding.countEvent.setText(String.valueOf(counts[4]));
                        binding.countExam.setText(String.valueOf(counts[5]));
                        binding.countDate.setText(String.valueOf(counts[6]));
                        binding.countMeal.setText(String.valueOf(counts[7]));
                        binding.countExercise.setText(String.valueOf(counts[8]));
                    });
                }
                break;
            }
        }
        // Every kind returns Unit, including kinds with no case.
        return Unit.INSTANCE;
    }
}
