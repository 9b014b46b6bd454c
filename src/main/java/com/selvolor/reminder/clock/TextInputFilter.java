package com.selvolor.reminder.clock;

import android.text.InputFilter;

// emoji2's EmojiInputFilter (package-private upstream).
public interface TextInputFilter extends InputFilter {
}
