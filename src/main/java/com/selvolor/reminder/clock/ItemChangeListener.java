/*
 * Callback pair invoked with the affected TrackedItem when an item is added or removed.
 */
package com.selvolor.reminder.clock;

public interface ItemChangeListener {
    void onItemAdded(TrackedItem item);

    void onItemRemoved(TrackedItem item);
}
