package com.selvolor.reminder.clock;

import java.util.ListIterator;

// Lottie's GreedyContent: takes over the contents before it.
public interface AbsorbingItem {
    /**
     * The iterator is raw, so its elements come back as Object and need casts.
     */
    void absorbPreviousContents(ListIterator contents);
}
