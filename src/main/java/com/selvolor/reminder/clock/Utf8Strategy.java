package com.selvolor.reminder.clock;

// protobuf's Utf8 processors (package-private upstream): 0 the safe one, 1 the sun.misc.Unsafe one.
public final class Utf8Strategy {
    /**
     * Only 0 and 1 are meaningful, and nothing here rejects other values.
     */
    public final int kind;

    public Utf8Strategy(int kind) {
        this.kind = kind;
    }
}
