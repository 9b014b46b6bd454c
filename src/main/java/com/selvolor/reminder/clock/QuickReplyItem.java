package com.selvolor.reminder.clock;

// One preset reply of the post-call quick-message tab.
public final class QuickReplyItem {
    /**
     * Mutable, and null until something assigns it.
     */
    public String text;
}
