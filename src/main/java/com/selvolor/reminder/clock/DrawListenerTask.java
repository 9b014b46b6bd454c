package com.selvolor.reminder.clock;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

// A first-draw hook: the root view it listens on and the shared state it marks done.
public abstract class DrawListenerTask implements ViewTreeObserver.OnDrawListener {
    /**
     * State lives in its own object, so every task given the same State instance shares one done
     * flag.
     */
    public View rootView;
    public State state;

    public static class State {
        public boolean done;
        public final ArrayList listeners = new ArrayList();
    }
}
