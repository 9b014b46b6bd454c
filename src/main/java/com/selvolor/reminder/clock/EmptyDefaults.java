/*
 * Shared constant: a string-typed DataTypeValue with empty content.
 */
package com.selvolor.reminder.clock;

public abstract class EmptyDefaults {
    public static final DataTypeValue EMPTY = new DataTypeValue(DataTypes.STRING, DataTypes.STRING, "");
}
