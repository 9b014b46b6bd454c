package com.selvolor.reminder.clock;

/**
 * DependencyProvider subtype that adds no methods and only names the type.
 */
public interface ClockSupplier extends DependencyProvider {
}
