/*
 * Holds one int that is fixed at construction and cannot be changed.
 */
package com.selvolor.reminder.clock;

public final class IntWrapper {
    public final int value;

    public IntWrapper(int value2) {
        this.value = value2;
    }
}
