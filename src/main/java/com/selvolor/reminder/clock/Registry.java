package com.selvolor.reminder.clock;

import java.util.ArrayList;

// Fragment's FragmentTransitionImpl.replaceTargets: swaps a transition's old target views for the new ones.
public interface Registry {
    /**
     * Raw lists; in Fragment's version both hold View objects.
     */
    void updateTargets(Object transition, ArrayList oldTargets, ArrayList newTargets);
}
