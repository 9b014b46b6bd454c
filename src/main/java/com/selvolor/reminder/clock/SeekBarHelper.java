/*
 * Loads an optional tick-mark drawable for a SeekBar and draws one mark at each step along the
 * track. loadFromAttributes must run first; until it does, or when the style sets no tick mark,
 * drawTickMarks draws nothing.
 */
package com.selvolor.reminder.clock;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

// AppCompat AppCompatSeekBarHelper (package-private upstream): the seek bar's tick mark, read from the tickMark
// attribute and drawn once per step along the track.
public final class SeekBarHelper {
    public final SeekBar view;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        tickMark = a.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        a.recycle();
        if (tickMark != null) {
            // The callback lets the drawable invalidate the seek bar when it changes, and a
            // stateful mark is given the view's current state so it matches from the start.
            tickMark.setCallback(view);
            if (tickMark.isStateful()) {
                tickMark.setState(view.getDrawableState());
            }
        }
        view.invalidate();
    }

    public void drawTickMarks(Canvas canvas) {
        int count = view.getMax();
        // A max of 0 or 1 draws nothing; with a max of 4 the loop draws five marks, one at each
        // end and three between.
        if (tickMark == null || count <= 1) {
            return;
        }
        int w = tickMark.getIntrinsicWidth();
        int h = tickMark.getIntrinsicHeight();
        // An intrinsic size of -1 means none, so a half-size of 1 is used instead; a 10-pixel mark
        // gets bounds from -5 to 5 around the origin.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);
        // A 400-pixel padded track with a max of 4 places marks 100 pixels apart.
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) count;
        // The canvas moves to the track's left edge at mid-height and then steps right once per
        // mark, and restoring to the saved count undoes every translate.
        int saveCount = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
    }
}
