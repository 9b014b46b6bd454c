/*
 * Doubly linked list of key/value nodes with linear lookup by key equality. Every iterator it
 * hands out is registered in a weak map, so remove can tell live iterators about an entry before
 * unlinking it. Equality, hashing and toString all walk the list through such iterators.
 */
package com.selvolor.reminder.clock;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedMap implements Iterable {
    /**
     * Keys are iterators and values are unused; weak keys let an iterator drop out once nothing
     * else references it.
     */
    public final WeakHashMap iterators = new WeakHashMap<>();
    public LinkedMapNode head;
    public LinkedMapNode tail;
    public int size = 0;

    public LinkedMapNode findEntry(Object object) {
        LinkedMapNode entry = this.head;
        // Linear scan from head; returns null when no key equals the argument.
        while (entry != null && !entry.key.equals(object)) {
            entry = entry.next;
        }
        return entry;
    }

    public Object remove(Object object) {
        LinkedMapNode entry = findEntry(object);
        if (entry == null) {
            return null;
        }
        // A missing key returns null above with size and links untouched; otherwise size drops
        // before notifying and unlinking.
        this.size--;
        Set keys = this.iterators.keySet();
        if (!this.iterators.isEmpty()) {
            // Let live iterators step past the entry being unlinked
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                ((IteratorListener) it.next()).onRemove(entry);
            }
        }
        // Unlinking the head moves head forward, and unlinking the tail moves tail back; removing
        // the only node leaves both null.
        LinkedMapNode previous = entry.prev;
        if (previous != null) {
            previous.next = entry.next;
        } else {
            this.head = entry.next;
        }
        LinkedMapNode following = entry.next;
        if (following != null) {
            following.prev = previous;
        } else {
            this.tail = previous;
        }
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        LinkedMap map = (LinkedMap) obj;
        if (this.size != map.size) {
            return false;
        }
        EntryIterator it = (EntryIterator) iterator();
        EntryIterator it2 = (EntryIterator) map.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            Object next2 = it2.next();
            // Entries are compared pairwise in iteration order, so the same entries in a different
            // order make the maps unequal.
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        return (!it.hasNext()) && !it2.hasNext();
    }

    /**
     * A sum of entry hashes does not depend on order, so maps that differ only by order still hash
     * alike.
     */
    public final int hashCode() {
        int i = 0;
        for (EntryIterator it = (EntryIterator) iterator(); it.hasNext(); ) {
            i += it.next().hashCode();
        }
        return i;
    }

    public final Iterator iterator() {
        EntryIterator iterator = new EntryIterator(this.head, this.tail, 0);
        WeakHashMap weakHashMap = this.iterators;
        // Every call registers the iterator, including the ones made internally by equals,
        // hashCode and toString.
        weakHashMap.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (EntryIterator it = (EntryIterator) iterator(); it.hasNext(); ) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
