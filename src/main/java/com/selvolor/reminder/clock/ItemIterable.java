/*
 * Adapts a MultiIterable to Iterable: each iterator() call returns the wrapped source's iterator,
 * and no other state is kept.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ItemIterable implements Iterable, KMappedMarker {
    public final MultiIterable source;

    public ItemIterable(MultiIterable source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        MultiIterable multiIterable = this.source;
        return multiIterable.iterator();
    }
}
