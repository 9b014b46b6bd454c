package com.selvolor.reminder.clock;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

// Fragment's FragmentTransitionImpl.getBoundsOnScreen (protected upstream): a view's bounds on screen, with the
// transforms and scrolls of its parents applied. A detached view leaves the rect unchanged.
public final class ViewBounds {
    private ViewBounds() {
    }

    public static void getBoundsOnScreen(View view, Rect epicenter) {
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        // The view's own transform is applied before moving into parent coordinates.
        view.getMatrix().mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            // The parent's scroll is undone before its transform, the order the framework draws
            // in.
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(rect);
            rect.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        // The loop stops at the root view, whose screen position gives the final offset.
        int[] loc = new int[2];
        view.getRootView().getLocationOnScreen(loc);
        rect.offset(loc[0], loc[1]);
        // Rounded to the nearest pixel; for example, 10.5 becomes 11.
        epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }
}
