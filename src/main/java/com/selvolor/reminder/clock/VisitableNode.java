package com.selvolor.reminder.clock;

// androidx.transition TransitionListenerAdapter under the names DeferredBinding overrides: applyTo is
// onTransitionStart and accept is onTransitionEnd; both do nothing unless overridden.
public abstract class VisitableNode {
    /**
     * Override either hook alone; the other stays a no-op.
     */
    public void applyTo(TransitionBase transition) {
    }

    public void accept(TransitionBase transition) {
    }
}
