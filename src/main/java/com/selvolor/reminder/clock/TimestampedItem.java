/*
 * Pairs a long timestamp with an ItemEntry; both fields are final and set only by the constructor.
 */
package com.selvolor.reminder.clock;

public final class TimestampedItem {
    public final long timestamp;
    public final ItemEntry item;

    public TimestampedItem(long timestamp, ItemEntry item) {

        this.timestamp = timestamp;
        this.item = item;
    }
}
