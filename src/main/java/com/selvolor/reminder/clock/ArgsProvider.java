package com.selvolor.reminder.clock;

// Supplies the arguments that ProviderTask passes to the callable.
public interface ArgsProvider {
    /**
     * Raw List, so the callable must cast each argument itself.
     */
    java.util.List getArguments();
}
