package com.selvolor.reminder.clock;

// Glide ByteBufferUtil's SafeArray: a backing array and the range in use.
public final class ArraySlice {
    /**
     * Typed Object although the constructor takes byte[], so readers cast it back.
     */
    public final Object data;
    public final int offset;
    public final int limit;

    public ArraySlice(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
