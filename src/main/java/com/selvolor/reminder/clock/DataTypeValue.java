package com.selvolor.reminder.clock;

// protobuf's MapEntryLite default entry: key type, value type and default value.
public final class DataTypeValue {
    public final DataTypes keyType;
    public final DataTypes valueType;
    /**
     * Stored as given; nothing checks it against valueType.
     */
    public final Object defaultValue;

    public DataTypeValue(DataTypes keyType, DataTypes valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
