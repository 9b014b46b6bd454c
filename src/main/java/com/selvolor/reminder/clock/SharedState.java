/*
 * Holds an active flag, a StateHelper built with 0, and an untyped HashMap cache.
 */
package com.selvolor.reminder.clock;

import java.util.HashMap;

public final class SharedState {

    public boolean active = false;
    public final StateHelper helper = new StateHelper(0);
    public final HashMap cache = new HashMap();

}
