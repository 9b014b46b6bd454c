package com.selvolor.reminder.clock;

/**
 * An Observer subtype that adds no members.
 */
public interface ReminderMarker extends Observer {
}
