package com.selvolor.reminder.clock;

import okio.Timeout;

/**
 * Adds no members of its own; it behaves exactly as Timeout.
 */
public final class DefaultTimeout extends Timeout {
}
