package com.selvolor.reminder.clock;

// protobuf's UnsafeUtil (package-private upstream): whether sun.misc.Unsafe can be used for arrays and buffers.
public final class MemoryAccess {
    public static final boolean unsafeArraysAvailable = hasUnsafe();
    /**
     * Takes the array result as is; buffers get no separate check.
     */
    public static final boolean unsafeBuffersAvailable = unsafeArraysAvailable;

    private MemoryAccess() {
    }

    private static boolean hasUnsafe() {
        try {
            // Only checks that the class exists, without fetching an Unsafe instance.
            Class.forName("sun.misc.Unsafe");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
