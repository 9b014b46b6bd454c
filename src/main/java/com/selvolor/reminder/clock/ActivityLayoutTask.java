package com.selvolor.reminder.clock;

import android.os.Bundle;

/**
 * Captures the layout bounds, state and extras so the host's listener receives exactly these
 * values when this runs later.
 */
public final class ActivityLayoutTask implements Runnable {

    public final ActivityLayoutHost host;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int state;
    public final Bundle extras;

    public ActivityLayoutTask(ActivityLayoutHost host, int left, int top, int right, int bottom, int state, Bundle extras) {
        this.host = host;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.state = state;
        this.extras = extras;
    }

    @Override
    public void run() {
        host.listener.onActivityLayout(left, top, right, bottom, state, extras);
    }
}
