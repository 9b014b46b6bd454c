/*
 * Abstract subclass of ReminderBaseParent declaring no members.
 */
package com.selvolor.reminder.clock;

public abstract class ReminderBase extends ReminderBaseParent {
}
