/*
 * A map entry carrying next/prev links so entries can be chained in order.
 * IteratorListener.onRemove receives these nodes. Key and value are fixed at construction; only
 * the links change.
 */
package com.selvolor.reminder.clock;

import java.util.Map;

// SafeIterableMap's Entry: a key and value linked to their neighbours.
public class LinkedMapNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public LinkedMapNode next;
    public LinkedMapNode prev;

    public LinkedMapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMapNode)) {
            return false;
        }
        LinkedMapNode entry = (LinkedMapNode) obj;
        // Compares key and value only, ignoring the links. A null key or value throws
        // NullPointerException here.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        // XOR of both hashes, so entries equal under equals always hash alike.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
