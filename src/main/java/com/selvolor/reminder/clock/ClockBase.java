/*
 * Abstract type with no members; subclasses inherit nothing from it beyond Object.
 */
package com.selvolor.reminder.clock;

public abstract class ClockBase {
}
