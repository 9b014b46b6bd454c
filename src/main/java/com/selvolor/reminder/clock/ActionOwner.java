package com.selvolor.reminder.clock;

// The receiver whose action VariantAction's function reference calls.
public interface ActionOwner {
    /**
     * Takes and returns nothing, so a function reference to it needs no arguments.
     */
    void performAction();
}
