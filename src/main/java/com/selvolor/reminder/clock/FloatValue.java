/*
 * Serializable mutable float holder whose toString gives just the number.
 */
package com.selvolor.reminder.clock;

import java.io.Serializable;

public final class FloatValue implements Serializable {
    public float value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
