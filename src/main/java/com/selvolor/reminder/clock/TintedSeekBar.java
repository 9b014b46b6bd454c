/*
 * SeekBar that draws tick marks through SeekBarHelper. The view forwards drawable-state changes,
 * state jumps and drawing to the helper's tick-mark drawable, so the marks follow the view's
 * state.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class TintedSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public TintedSeekBar(Context context, AttributeSet attributeSet) {
        // The same style attribute is passed to both the view and loadFromAttributes, so the
        // helper reads its tick-mark settings from the style the view uses.
        super(context, attributeSet, R.attr.seekBarStyle);
        TintHelper.apply(this, getContext());
        this.helper = new SeekBarHelper(this);
        this.helper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper seekBarHelper = this.helper;
        Drawable tickMark = seekBarHelper.tickMark;
        if (tickMark != null && tickMark.isStateful()) {
            View view = seekBarHelper.view;
            // setState returns true only when the drawable's appearance changed, so the redraw is
            // skipped otherwise.
            if (tickMark.setState(view.getDrawableState())) {
                view.invalidateDrawable(tickMark);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = this.helper.tickMark;
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after super.onDraw, so they are painted on top of the track.
        this.helper.drawTickMarks(canvas);
    }
}
