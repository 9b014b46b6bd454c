/*
 * Wraps a ClockSupplier so that its value is cached after the first call completes. Reads use a
 * volatile fast path, and the lock is taken only while the value is still missing.
 */
package com.selvolor.reminder.clock;

import javax.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    /**
     * Sentinel for a value not yet computed, so a null result from the delegate is cached like any
     * other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ClockSupplier delegate;
    public volatile Object instance;

    /**
     * An argument that is already a DoubleCheckProvider is returned as it is, so it is not wrapped
     * twice.
     */
    public static Provider of(ClockSupplier delegate) {
        if ((Object) delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
        doubleCheckProvider.instance = UNINITIALIZED;
        doubleCheckProvider.delegate = delegate;
        return doubleCheckProvider;
    }

    @Override
    public Object get() {
        Object local = this.instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = this.instance;
                if (local == UNINITIALIZED) {
                    local = this.delegate.get();
                    // The lock is reentrant, so delegate.get() may have called get() on this
                    // thread and stored a value; an equal value is kept, a different one throws.
                    Object currentInstance = this.instance;
                    if (currentInstance == UNINITIALIZED || currentInstance == local) {
                        this.instance = local;
                        // Dropped so the delegate is never called again.
                        this.delegate = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + local + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return local;
    }
}
