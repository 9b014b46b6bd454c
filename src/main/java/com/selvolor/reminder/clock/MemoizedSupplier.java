/*
 * Lazy, thread-safe memoizing supplier: the first get runs the initializer once under a lock,
 * caches the result and drops the initializer, and later gets return the cached value without
 * locking.
 */
package com.selvolor.reminder.clock;

import com.google.common.base.Supplier;

import java.util.Objects;

public final class MemoizedSupplier implements Supplier {
    public volatile Supplier initializer;
    /**
     * The volatile flag is written after value, so a thread that reads true also sees the stored
     * value.
     */
    public volatile boolean initialized;
    public Object value;

    public MemoizedSupplier() {
    }

    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier initializer = this.initializer;
                    // initializer must be set before the first get; if it throws, initialized
                    // stays false and the next call tries again.
                    Objects.requireNonNull(initializer);
                    Object obj = initializer.get();
                    this.value = obj;
                    this.initialized = true;
                    // toString treats a null initializer as the sign that a value has been
                    // computed.
                    this.initializer = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object obj;
        Object obj2 = this.initializer;
        if (obj2 == null) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            obj = sb.toString();
        } else {
            obj = obj2;
        }
        String valueOf2 = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
