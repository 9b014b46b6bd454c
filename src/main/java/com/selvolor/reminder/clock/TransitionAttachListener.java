package com.selvolor.reminder.clock;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

// androidx.transition TransitionManager.MultiListener (private upstream): when the scene root is about to
// draw, the pending transition captures its end values; when it draws or is detached first, the root leaves
// TransitionHelper's pending list and this listener removes itself.
public final class TransitionAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    /**
     * Both fields must be set before this is registered on the scene root.
     */
    public TransitionBase transition;
    public ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Detached before any draw, so the transition never starts and the root leaves the pending
        // list.
        removeListeners();
        TransitionHelper.pendingScenes.remove(sceneRoot);
    }

    @Override
    public boolean onPreDraw() {
        // Unregister first so this runs once per registration even if starting triggers another
        // pre-draw.
        removeListeners();
        // Start only if the root is still pending, since a detach may already have removed it.
        if (TransitionHelper.pendingScenes.remove(sceneRoot)) {
            transition.start(sceneRoot, false);
        }
        // Returning true lets this frame draw.
        return true;
    }
}
