/*
 * Abstract fragment base that gathers listeners in insertion order; adding an equal listener twice
 * keeps only one entry.
 */
package com.selvolor.reminder.clock;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends androidx.fragment.app.Fragment {

    public final LinkedHashSet listeners = new LinkedHashSet<>();

    public void addListener(CompositeListener listener) {
        listeners.add(listener);
    }
}
