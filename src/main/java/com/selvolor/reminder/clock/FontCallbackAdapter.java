/*
 * Bridges a ResourcesCompat font load to a Material TextAppearanceFontCallback. It records in the
 * shared FontState that loading finished and, on success, stores the typeface restyled with the
 * state's style.
 */
package com.selvolor.reminder.clock;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.resources.TextAppearanceFontCallback;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends ResourcesCompat.FontCallback {
    public final TextAppearanceFontCallback listener;
    public final FontState state;

    public FontCallbackAdapter(FontState fontState, TextAppearanceFontCallback fontListener) {
        this.state = fontState;
        this.listener = fontListener;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // done is set on failure too, before the listener hears of it, so the state reads as
        // finished either way.
        this.state.done = true;
        this.listener.onFontRetrievalFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontState fontState = this.state;
        // The fetched typeface is combined with the stored style before it is saved and passed on.
        fontState.typeface = Typeface.create(typeface, fontState.style);
        fontState.done = true;
        this.listener.onFontRetrieved(fontState.typeface, false);
    }
}
