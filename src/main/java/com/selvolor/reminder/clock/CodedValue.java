/*
 * Base class giving each subclass an immutable int code fixed at construction.
 */
package com.selvolor.reminder.clock;

public abstract class CodedValue {

    public final int code;

    public CodedValue(int code) {
        this.code = code;
    }
}
