/*
 * Holds one DefaultPool, created when this class initializes, shared statically.
 */
package com.selvolor.reminder.clock;

public abstract class SharedConstants {

    public static final DefaultPool sharedInstance = new DefaultPool();
}
