package com.selvolor.reminder.clock;

// Part of ProcessStrategy's merged interfaces: a neutral transform and an empty state.
public interface Selector {
    float getOffset();

    float getScale();

    boolean isEmpty();

    void reset();
}
