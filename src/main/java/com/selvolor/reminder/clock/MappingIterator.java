package com.selvolor.reminder.clock;

import java.util.Iterator;

public final class MappingIterator implements Iterator, IteratorMarker3 {
    public final MultiIterable collection;
    public final Iterator iterator;

    /**
     * collection.source must itself be a MultiIterable; elements are transformed lazily, one per
     * next() call, and removal is refused.
     */
    public MappingIterator(MultiIterable collection){
        this.collection=collection;
        MultiIterable source=(MultiIterable) collection.source;
        this.iterator=new CollectionIterator(source);
    }
    @Override
    public final boolean hasNext(){
        return iterator.hasNext();
    }
    @Override
    public final Object next(){
        return ((Sink) collection.transform).invoke(iterator.next());
    }
    @Override
    public final void remove(){
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
