/*
 * Looks up a view by id below a root view and exposes two kotlin Result helpers. find and findById
 * are plain aliases of the lookup.
 */
package com.selvolor.reminder.clock;

import android.view.View;
import android.view.ViewGroup;

import kotlin.ResultKt;

// androidx.viewbinding.ViewBindings.findChildViewById (also called find/findById), plus the kotlin.Result
// helpers that share this name.
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A root that is not a ViewGroup has no children, so the result is null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Searches each child's subtree in child order and returns the first match. The root's
            // own id is never matched.
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
