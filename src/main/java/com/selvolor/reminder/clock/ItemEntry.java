package com.selvolor.reminder.clock;

// The item that TimestampedItem stamps.
public interface ItemEntry {
}
