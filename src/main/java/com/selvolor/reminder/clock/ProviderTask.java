/*
 * A zero-argument Kotlin function that, when invoked, takes the JobStates held by its ScopeHolder
 * and calls it with descriptor.source.value and the argument list from argsProvider. All three
 * inputs are fixed at construction and read only at invoke time.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ProviderTask
     extends Lambda implements Function0 {
    public final ScopeHolder scope;

    public final ArgsProvider argsProvider;

    public final DescriptorHolder descriptor;

    public ProviderTask(ScopeHolder scope, ArgsProvider argsProvider, DescriptorHolder descriptor) {
        super(0);
        this.scope = scope;
        this.argsProvider = argsProvider;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        final JobStates proc = scope.jobStates;
        // Throws NullPointerException if scope.jobStates is still null when invoke runs.
        Intrinsics.checkNotNull(proc);
        final List list = argsProvider.getArguments();
        return proc.call(descriptor.source.value, list);
    }
}
