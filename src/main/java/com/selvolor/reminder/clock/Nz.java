package com.selvolor.reminder.clock;

// An obfuscated library base class that ReminderBase extends; nothing in the app uses either, so
// it is left without members.
public abstract class Nz {
}
