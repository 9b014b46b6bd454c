/*
 * Margin layout params that also carry a ConstraintWidget reference; each constructor only
 * forwards its arguments to the matching MarginLayoutParams constructor.
 */
package com.selvolor.reminder.clock;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params that carry a ConstraintWidget; no constructor here sets widget.
 */
public final class ConstraintParams extends ViewGroup.MarginLayoutParams {
    public ConstraintWidget widget;

    /**
     * i and i2 are passed on as width and height.
     */
    public ConstraintParams(int i, int i2) {
        super(i, i2);
    }

    public ConstraintParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ConstraintParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
