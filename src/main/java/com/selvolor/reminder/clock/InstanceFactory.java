package com.selvolor.reminder.clock;

// Firebase's ComponentFactory: creates a component from its container.
public interface InstanceFactory {
    /**
     * The container supplies the dependencies that the new component needs.
     */
    Object provideExecutor(DependencyContainer container);
}
