package com.selvolor.reminder.clock;

import android.graphics.Typeface;

// Material's TextAppearance as its font callback fills it: the style, the resolved typeface, and whether done.
public class FontState {
    /**
     * Stays false, with typeface null, until the callback fills them in.
     */
    public boolean done;
    public Typeface typeface;
    public int style;
}
