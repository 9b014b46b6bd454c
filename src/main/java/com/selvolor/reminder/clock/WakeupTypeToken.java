package com.selvolor.reminder.clock;

import com.google.gson.reflect.TypeToken;
import com.selvolor.reminder.clock.model.Wakeup;

/**
 * Fixes TypeToken's type argument to Wakeup and adds nothing else.
 */
public final class WakeupTypeToken extends TypeToken<Wakeup> {
}
