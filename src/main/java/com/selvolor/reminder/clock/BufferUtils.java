package com.selvolor.reminder.clock;

import java.util.concurrent.atomic.AtomicReference;

// Glide's ByteBufferUtil: its shared scratch buffer.
public final class BufferUtils {
    /**
     * Holds no buffer until one is stored, so readers must handle null.
     */
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    private BufferUtils() {
    }
}
