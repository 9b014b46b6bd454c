package com.selvolor.reminder.clock;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends FontRequestCallback {
    public final FontListener listener;
    public final FontState state;

    public FontCallbackAdapter(FontState fontState, FontListener fontListener) {
        this.state = fontState;
        this.listener = fontListener;
    }

    @Override
    public final void onFontRequestFailed(int i) {
        // done is set before the listener runs, on both the success and the failure path.
        this.state.done = true;
        this.listener.onRequestFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontState fontState = this.state;
        // Applies the requested style to the retrieved typeface before storing it.
        fontState.typeface = Typeface.create(typeface, fontState.style);
        fontState.done = true;
        this.listener.onTypefaceReady(fontState.typeface, false);
    }
}
