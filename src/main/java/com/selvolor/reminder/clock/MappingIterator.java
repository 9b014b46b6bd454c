/*
 * Applies collection.transform to each element of the source's iterator as next is called, so
 * nothing is transformed ahead of use. hasNext delegates directly, and remove always throws
 * because the view is read-only.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final MultiIterable collection;
    public final Iterator iterator;

    public MappingIterator(MultiIterable collection){
        this.collection=collection;
        // The source must itself be a MultiIterable; any other type fails this cast at
        // construction.
        MultiIterable source=(MultiIterable) collection.source;
        this.iterator=source.iterator();
    }
    @Override
    public final boolean hasNext(){
        return iterator.hasNext();
    }
    @Override
    public final Object next(){
        return ((Function1) collection.transform).invoke(iterator.next());
    }
    @Override
    public final void remove(){
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
