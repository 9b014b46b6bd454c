/*
 * Declares an object whose value can be read and cleared.
 */
package com.selvolor.reminder.clock;

public interface ValueSource {
    void clear();

    Object getValue();
}
