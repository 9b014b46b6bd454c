package com.selvolor.reminder.clock;

// String building helper: appends the number and then the suffix, and returns the whole text.
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Appends to the caller's builder, so its earlier text stays in front: "Snooze " with 5 and "
     * min" gives "Snooze 5 min".
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
