/*
 * Builds SERVICES once at class load from a fixed one-element array holding a new DefaultService.
 * The array is wrapped as a sequence that may be iterated only once, then copied into a list.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final List SERVICES;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new DefaultService[]{new DefaultService()}).iterator();
        } catch (Throwable e) {
            // ServiceConfigurationError is an Error, so it leaves the static initializer unwrapped
            // and the class cannot be initialized.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        IterableAdapter adapter = new IterableAdapter(iterator, 2);
        SERVICES = SequencesKt.toList(SequencesKt.constrainOnce(adapter));
    }
}
