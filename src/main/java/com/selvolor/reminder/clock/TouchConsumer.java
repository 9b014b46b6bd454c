/*
 * Touch listener that reports every touch event as handled, so the view's own touch handling never
 * receives them.
 */
package com.selvolor.reminder.clock;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {

    public TouchConsumer() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        return true;
    }
}
