package com.selvolor.reminder.clock;

import kotlin.text.StringsKt;

// Small text helpers: kotlin's padStart with '0', and trimming a label before display.
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Example: padStart(2, "7") gives "07". Values that already reach the length are unchanged.
     */
    public static String padStart(int length, String value) {
        return StringsKt.padStart(value, length, '0');
    }

    public static String normalize(String text) {
        return text.trim();
    }
}
