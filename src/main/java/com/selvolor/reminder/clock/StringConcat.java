package com.selvolor.reminder.clock;

// String-builder helper that joins its parts in order.
public final class StringConcat {
    private StringConcat() {
    }

    /**
     * No separator is added. A null part appends the text "null".
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
