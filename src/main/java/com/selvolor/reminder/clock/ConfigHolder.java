package com.selvolor.reminder.clock;

import java.util.concurrent.atomic.AtomicBoolean;

// The SDK config that DispatchRunnable kind 12 marks as allowed after the first draw.
public final class ConfigHolder {
    /**
     * Built eagerly when the class loads, so every caller shares this one instance.
     */
    private static final ConfigHolder INSTANCE = new ConfigHolder();
    /**
     * Starts false; atomic so a set on one thread is seen by reads on any other.
     */
    public final AtomicBoolean allowed = new AtomicBoolean(false);

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
