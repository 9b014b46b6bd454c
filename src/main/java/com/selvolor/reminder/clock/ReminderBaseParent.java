package com.selvolor.reminder.clock;

// A library base class that ReminderBase extends; nothing in the app uses either, so
// it is left without members.
public abstract class ReminderBaseParent {
}
