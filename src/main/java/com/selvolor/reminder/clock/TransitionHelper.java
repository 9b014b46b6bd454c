/*
 * Starts animated layout transitions on a scene root. A guard list blocks a second start while one
 * is pending, any transitions already running on the root are ended, and a cloned transition is
 * started and hooked to the root's attach and pre-draw events. Running transitions are looked up
 * in a per-thread map that is held weakly.
 */
package com.selvolor.reminder.clock;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionHelper {
    public static final ViewTransition defaultTransition;
    public static final ArrayList pendingScenes = new ArrayList();
    public static final ThreadLocal runningTransitions = new ThreadLocal();

    static {
        // Built once and shared; beginTransition clones it so each run gets its own instance.
        ViewTransition transitionSet = new ViewTransition();
        transitionSet.sequential = false;
        transitionSet.addTransition(new FadeTransition(2));
        transitionSet.addTransition(new ChangeBoundsTransition());
        transitionSet.addTransition(new FadeTransition(1));
        defaultTransition = transitionSet;
    }

    public static void beginTransition(ViewGroup viewGroup, TransitionBase transition) {
        ArrayList arrayList = pendingScenes;
        // A root that is already listed or not yet laid out gets no transition; a null transition
        // means the default.
        if (!arrayList.contains(viewGroup) && viewGroup.isLaidOut()) {
            arrayList.add(viewGroup);
            if (transition == null) {
                transition = defaultTransition;
            }
            TransitionBase clone = transition.clone();
            ArrayMap transitions = getRunningTransitions();
            ArrayList arrayList2 = (ArrayList) transitions.get(viewGroup);
            // Ends every transition still recorded for this root before the new one starts.
            if (arrayList2 != null && arrayList2.size() > 0) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    ((TransitionBase) it.next()).end(viewGroup);
                }
            }
            clone.start(viewGroup, true);
            if (viewGroup.getTag(R.id.transition_current_scene) != null) {
                throw new ClassCastException();
            }
            viewGroup.setTag(R.id.transition_current_scene, (Object) null);
            TransitionAttachListener listener = new TransitionAttachListener();
            listener.transition = clone;
            listener.sceneRoot = viewGroup;
            // The listener holds the clone and the root, and is registered for attach-state
            // changes and for the next pre-draw pass.
            viewGroup.addOnAttachStateChangeListener(listener);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    public static ArrayMap getRunningTransitions() {
        ThreadLocal threadLocal = runningTransitions;
        // The map is reached through a WeakReference, so it can be collected; in that case a fresh
        // empty map is stored and returned.
        WeakReference reference = (WeakReference) threadLocal.get();
        if (reference != null) {
            ArrayMap dataMap = (ArrayMap) reference.get();
            if (dataMap != null) {
                return dataMap;
            }
        }
        ArrayMap arrayMap = new ArrayMap(0);
        threadLocal.set(new WeakReference(arrayMap));
        return arrayMap;
    }
}
