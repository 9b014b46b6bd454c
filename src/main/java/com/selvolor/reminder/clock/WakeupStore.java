package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.model.Wakeup;

/**
 * Fixes CY's type argument to Wakeup and adds nothing else.
 */
public final class WakeupStore extends CY<Wakeup> {
}
