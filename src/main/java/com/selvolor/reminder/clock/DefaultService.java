package com.selvolor.reminder.clock;

// The one service that ServiceRegistry lists (a kotlinx-coroutines-android service implementation).
public final class DefaultService {
}
