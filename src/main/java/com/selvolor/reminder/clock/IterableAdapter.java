/*
 * Sequence whose iteration depends on kind: 0 iterates a List source, 1 builds a SequenceIterator
 * over this adapter, and any other value returns the source itself as an Iterator.
 */
package com.selvolor.reminder.clock;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class IterableAdapter implements Sequence {
    public final int kind;
    public final Object source;

    public IterableAdapter(Object source, int kind) {
        this.kind=kind;
        this.source=source;
    }
    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((List)this.source).iterator();
            case 1:
                return new SequenceIterator(this);
            default:
                // Returning the stored Iterator means repeated iterator() calls share one
                // position.
                return (Iterator)this.source;
        }
    }

    // Kind 1 is a generator sequence: source is the function giving the item after the previous one.
    public final Object getNextValue(Object previous) {
        return ((Function1) this.source).invoke(previous);
    }
}
