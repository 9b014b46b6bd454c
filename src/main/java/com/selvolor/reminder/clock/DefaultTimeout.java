package com.selvolor.reminder.clock;

/**
 * Adds no members of its own; it behaves exactly as Timeout2.
 */
public final class DefaultTimeout extends Timeout2 {
}
