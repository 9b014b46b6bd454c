package com.selvolor.reminder.clock;

import android.view.ViewGroup;

// androidx.transition Transition as TransitionHelper and DeferredBinding call it (captureValues and the
// listener plumbing are not public upstream). This stand-in holds no animation state, so capturing a scene
// root's values (start), pausing on it (end) and dropping a listener do nothing.
public class TransitionBase implements Cloneable {
    /**
     * The flag picks start values (true) or end values (false); TransitionAttachListener passes
     * false.
     */
    public void start(ViewGroup sceneRoot, boolean start) {
    }

    public void end(ViewGroup sceneRoot) {
    }

    public void removeListener(VisitableNode listener) {
    }

    @Override
    public TransitionBase clone() {
        try {
            // Shallow copy. It cannot fail because the class implements Cloneable, hence the
            // AssertionError.
            return (TransitionBase) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
