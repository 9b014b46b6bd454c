package com.selvolor.reminder.clock;

/**
 * Maps a class to its MessageInfo; isSupported reports whether a type is handled.
 */
public interface MessageInfoFactory {
    /**
     * Pairs with isSupported; what this returns for an unsupported type is up to the
     * implementation.
     */
    MessageInfo messageInfoFor(Class type);
    boolean isSupported(Class type);
}
