package com.selvolor.reminder.clock;

import android.view.View;

/**
 * Receives a call each time a child view (RecyclerView's OnChildAttachStateChangeListener shape) is
 * attached or detached.
 */
public interface TimerCallbacks {

    void onDetached(View view);

    void onAttached(View view);
}
