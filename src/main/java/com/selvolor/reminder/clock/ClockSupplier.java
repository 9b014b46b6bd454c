package com.selvolor.reminder.clock;

import javax.inject.Provider;

/**
 * Provider subtype that adds no methods and only names the type.
 */
public interface ClockSupplier extends Provider {
}
