/*
 * Immutable holder for two strings, set once in the constructor.
 */
package com.selvolor.reminder.clock;

public final class StringPair {
    public final String first;
    public final String last;

    public StringPair(String first,String last){
        this.first=first;
        this.last=last;
    }
}
