package com.selvolor.reminder.clock;

import java.util.ArrayList;

// androidx.transition TransitionSet: the child transitions and its ordering flag.
public class ViewTransition extends TransitionBase {
    public final ArrayList<TransitionBase> transitions = new ArrayList<>();
    /**
     * Defaults to false.
     */
    public boolean sequential;

    public void addTransition(TransitionBase transition) {
        // Kept in insertion order; duplicates and null are accepted.
        transitions.add(transition);
    }
}
