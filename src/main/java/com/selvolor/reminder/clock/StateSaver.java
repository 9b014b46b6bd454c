package com.selvolor.reminder.clock;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

/**
 * The kind chosen at construction fixes what saveState() does and what type target must be. A
 * mismatched target fails with ClassCastException in saveState().
 */
public final class StateSaver implements SavedStateRegistry.SavedStateProvider {

    public final int kind;
    public final Object target;

    public StateSaver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0:
                Bundle outState = new Bundle();
                // The registry writes its request codes, keys, launched keys and pending results
                // under the KEY_COMPONENT_ACTIVITY_* keys.
                ((FragmentActivity) this.target).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            case 1:
                // FragmentActivity's own provider marks its fragments created, dispatches ON_STOP
                // to the fragment lifecycle and returns an empty bundle.
                FragmentActivity activity = (FragmentActivity) this.target;
                return activity.getSavedStateRegistry().getSavedStateProvider("android:support:lifecycle").saveState();
            case 2:
                // The fragment manager's provider, registered on its host activity.
                return ((FragmentActivity) this.target).getSavedStateRegistry().getSavedStateProvider("android:support:fragments").saveState();
            default:
                // Wrapped values are written before provider output, and the sentinel for a stored
                // null comes back as a real null.
                return ((SavedStateHandle) this.target).savedStateProvider().saveState();
        }
    }
}
