package com.selvolor.reminder.clock;

// What ItemChangeListener is told about.
public interface TrackedItem {
}
