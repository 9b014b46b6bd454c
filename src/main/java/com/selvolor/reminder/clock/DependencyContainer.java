package com.selvolor.reminder.clock;

// Firebase's ComponentContainer: looks up a dependency by its Qualified type.
public interface DependencyContainer {
    /**
     * qualified is untyped here; the caller casts the result.
     */
    Object get(Object qualified);
}
