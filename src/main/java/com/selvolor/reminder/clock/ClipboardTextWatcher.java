/*
 * Toggles the send icon after each edit of the message box. Of the three TextWatcher callbacks,
 * only afterTextChanged acts.
 */
package com.selvolor.reminder.clock;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

// The messages tab's send icon shows only while the message box has text.
public final class ClipboardTextWatcher implements TextWatcher {
    public final ClipboardBinding binding;
    public final Fragment fragment;

    public ClipboardTextWatcher(ClipboardBinding binding, Fragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box gives GONE, so the icon also gives up its space in the layout. One typed
        // character gives VISIBLE, and deleting it hides the icon again.
        binding.icSend.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
