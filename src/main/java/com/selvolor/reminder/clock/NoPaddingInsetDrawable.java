/*
 * Inset drawable that reports no padding and returns -1 for minimum width and height. A host view
 * therefore takes no padding from the wrapped drawable's insets.
 */
package com.selvolor.reminder.clock;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class NoPaddingInsetDrawable extends InsetDrawable {
    public NoPaddingInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Returning false reports no padding; the passed rect is left as it was.
        return false;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }
}
