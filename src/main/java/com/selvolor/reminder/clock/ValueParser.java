/*
 * Parser contract: reports the type it produces and turns bytes into one value.
 */
package com.selvolor.reminder.clock;

public interface ValueParser {
    public Class getValueType();

    public Object parse(byte[] data);
}
