/*
 * An iterable whose iterator kind follows the constructor used: the string form yields a
 * CollectionIterator and the wrapping form a MappingIterator, each built from this object's source
 * and transform.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class MultiIterable implements IterableSource {
    // 0: iterates over an input string, 1: wraps another MultiIterable
    public final int type;
    public final Object source;
    public final LambdaBase transform;

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                return new CollectionIterator(this);
            default:
                return new MappingIterator(this);
        }
    }

    public MultiIterable(String input, Function2 mutator) {
        this.type = 0;
        // A null input throws here; mutator is cast to LambdaBase, so any other Function2 fails
        // with ClassCastException at construction.
        Intrinsics.checkNotNullParameter(input, "input");
        this.source = input;
        this.transform = (LambdaBase) mutator;
    }
    public MultiIterable(MultiIterable wrapped, LambdaBase mapper) {
        this.type = 1;
        this.source = wrapped;
        this.transform = mapper;
    }
}
