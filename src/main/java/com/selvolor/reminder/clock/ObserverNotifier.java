/*
 * Broadcasts change events to every registered observer; each must be an ObserverCallback, or the
 * cast in the loops throws.
 */
package com.selvolor.reminder.clock;

import android.database.Observable;

public final class ObserverNotifier extends Observable {

    public final boolean isWatched() {
        return !mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walking from the last index down lets an observer unregister itself inside its callback
        // without causing others to be skipped.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((ObserverCallback)mObservers.get(i)).onChanged();
        }

    }

    public final void notifyInvalidated() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((ObserverCallback) mObservers.get(i)).onInvalidated();
        }
    }
    public final void notifyItemRangeChanged(int start, int count) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((ObserverCallback) mObservers.get(i)).onItemRangeChanged(start, count);
        }
    }

}
