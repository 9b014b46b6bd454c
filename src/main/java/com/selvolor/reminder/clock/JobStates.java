package com.selvolor.reminder.clock;

import java.util.List;

// Two library pieces under one name: kotlinx's empty job state (JobSupport.kt) and the callable that
// ProviderTask invokes with its arguments.
public abstract class JobStates {
    /**
     * Compared by identity; there is only this one instance.
     */
    public static final Object emptyState = new Object();

    public abstract Object call(Object source, List arguments);
}
