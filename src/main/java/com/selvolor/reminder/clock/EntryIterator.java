/*
 * Walks linked map nodes from start to expectedEnd, following next for kind 0 and prev otherwise,
 * and returns expectedEnd itself too. onRemove moves the end and the upcoming node when a node is
 * unlinked, so iteration neither returns a removed node nor stops early.
 */
package com.selvolor.reminder.clock;

import java.util.Iterator;

// SafeIterableMap's ListIterator: walks from start to expectedEnd (kind 0 forward, otherwise backward) and stays
// valid when entries are removed meanwhile.
public class EntryIterator implements Iterator, IteratorListener {
    public LinkedMapNode expectedEnd;
    public LinkedMapNode nextEntry;
    public final int kind;

    public EntryIterator(LinkedMapNode start, LinkedMapNode expectedEnd, int kind) {
        this.expectedEnd = expectedEnd;
        this.nextEntry = start;
        this.kind = kind;
    }

    private LinkedMapNode forward(LinkedMapNode entry) {
        return kind == 0 ? entry.next : entry.prev;
    }

    private LinkedMapNode backward(LinkedMapNode entry) {
        return kind == 0 ? entry.prev : entry.next;
    }

    private LinkedMapNode nextNode() {
        // Ends after expectedEnd has been returned, or once onRemove has cleared the end.
        if (nextEntry == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextEntry);
    }

    @Override
    public boolean hasNext() {
        return nextEntry != null;
    }

    @Override
    public Object next() {
        LinkedMapNode result = nextEntry;
        nextEntry = nextNode();
        return result;
    }

    @Override
    public void onRemove(LinkedMapNode entry) {
        // The node being removed is both the next node and the end, so nothing is left to return.
        if (expectedEnd == entry && entry == nextEntry) {
            nextEntry = null;
            expectedEnd = null;
        }
        // The end moves one step back toward the start, so it stays a linked node.
        if (expectedEnd == entry) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextEntry == entry) {
            nextEntry = nextNode();
        }
    }
}
