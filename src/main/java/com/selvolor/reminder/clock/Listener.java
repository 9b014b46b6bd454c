package com.selvolor.reminder.clock;

/**
 * Declares nothing beyond what Wu declares.
 */
public interface Listener extends Wu {
}
