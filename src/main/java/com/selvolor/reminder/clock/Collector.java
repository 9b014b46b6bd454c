package com.selvolor.reminder.clock;

// Part of ProcessStrategy's merged interfaces: container factories.
public interface Collector {
    Object createCollection();

    Object createList();

    Keyframe createHolder();
}
