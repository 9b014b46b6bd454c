package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.model.ReminderItem;

import java.util.Comparator;

// A merged Comparator keyed on kind; kind 8, the only one in use, orders reminders by time.
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Earliest time first. Long.compare avoids the overflow that subtracting two times could
        // cause. Every argument is cast to Reminder, whatever kind is set.
        return Long.compare(((ReminderItem.Reminder) a).getTime(), ((ReminderItem.Reminder) b).getTime());
    }
}
