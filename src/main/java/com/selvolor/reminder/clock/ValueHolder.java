/*
 * Contract for an object exposing a code, a value, its type and a reset.
 */
package com.selvolor.reminder.clock;

public interface ValueHolder{
    int getCode();

    Object get();

    Class getType();

    void reset();
}
