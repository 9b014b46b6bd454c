package com.selvolor.reminder.clock;

// Hilt's GeneratedComponentManager: an activity, fragment or application that owns a component.
public interface GeneratedComponentManager {
    /**
     * The caller casts the result to the component type it expects.
     */
    Object generatedComponent();
}
