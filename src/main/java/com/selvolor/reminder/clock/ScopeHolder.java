package com.selvolor.reminder.clock;

// The scope whose callable (jobStates) ProviderTask invokes.
public class ScopeHolder {
    /**
     * Not final and set by no constructor, so it is null until assigned.
     */
    public JobStates jobStates;
}
