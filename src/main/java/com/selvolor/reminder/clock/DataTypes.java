package com.selvolor.reminder.clock;

// protobuf's WireFormat.FieldType.
public enum DataTypes {
    /**
     * STRING is the only field type listed.
     */
    STRING
}
