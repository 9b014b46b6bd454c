/*
 * Supplies a value on demand through a single argument-less get.
 */
package com.selvolor.reminder.clock;

public interface ValueSupplier {
    Object get();
}
