package com.selvolor.reminder.clock;

/**
 * Maps a class to its ServiceInfo; supports reports whether a type is handled.
 */
public interface ServiceLocator {
    ServiceInfo resolve(Class type);
    boolean supports(Class type);
}
