package com.selvolor.reminder.clock;

import android.graphics.Typeface;

// Receives a font that finished loading (DispatchRunnable kind 5).
public interface TypefaceReceiver {
    /**
     * Only a loaded font comes through here; there is no failure path.
     */
    void applyTypeface(Typeface typeface);
}
