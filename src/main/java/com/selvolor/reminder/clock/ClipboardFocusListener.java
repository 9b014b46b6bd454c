package com.selvolor.reminder.clock;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;

// The message box takes the caller theme colour while it has focus.
public final class ClipboardFocusListener implements View.OnFocusChangeListener {
    public final Fragment fragment;
    public final int color;

    public ClipboardFocusListener(Fragment fragment, int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A null tint list removes the tint, so the box goes back to its plain background.
        v.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(color) : null);
    }
}
