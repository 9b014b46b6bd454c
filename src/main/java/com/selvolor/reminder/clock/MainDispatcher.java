/*
 * Resolves Dispatchers.Main once, when the class first loads, and keeps it for Java callers.
 */
package com.selvolor.reminder.clock;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// kotlinx.coroutines Dispatchers.Main.
public final class MainDispatcher {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcher() {
    }
}
