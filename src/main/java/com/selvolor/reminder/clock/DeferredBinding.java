/*
 * Holds up to two key/list pairs and passes each to owner.updateTargets when applyTo runs. accept
 * removes this object as a listener of the transition it is given.
 */
package com.selvolor.reminder.clock;

import java.util.ArrayList;

public final class DeferredBinding extends VisitableNode {
    public final ArrayList firstList;
    public final Object firstKey;
    public final ArrayList secondList;
    public final Object secondKey;
    public final Registry owner;

    public DeferredBinding(Registry owner, Object firstKey, ArrayList firstList, Object secondKey, ArrayList secondList) {
        this.owner = owner;
        this.firstKey = firstKey;
        this.firstList = firstList;
        this.secondKey = secondKey;
        this.secondList = secondList;
    }

    @Override
    public final void applyTo(TransitionBase transition) {
        Registry owner = this.owner;
        Object firstKey = this.firstKey;
        // A null key skips its pair, so either update or both can be left out. Both calls pass
        // null as updateTargets' third argument.
        if (firstKey != null) {
            owner.updateTargets(firstKey, this.firstList, null);
        }
        Object secondKey = this.secondKey;
        if (secondKey != null) {
            owner.updateTargets(secondKey, this.secondList, null);
        }
    }

    @Override
    public final void accept(TransitionBase transition) {
        // This only deregisters; neither pair is handed to the owner here.
        transition.removeListener(this);
    }
}
