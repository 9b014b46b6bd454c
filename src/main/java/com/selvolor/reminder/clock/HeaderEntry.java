package com.selvolor.reminder.clock;

import okio.ByteString;

// okhttp's http2 Header, whose HPACK table size is package-private upstream: a name, a value and that size.
public final class HeaderEntry {
    public static final ByteString PSEUDO_PREFIX = ByteString.encodeUtf8(":");
    // Never indexed when sent with a name index.
    public static final ByteString TARGET_AUTHORITY = ByteString.encodeUtf8(":authority");

    public final ByteString name;
    public final ByteString value;
    public final int size;

    public HeaderEntry(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        // HPACK counts a table entry as its name and value bytes plus 32. Example: ":method" and
        // "GET" give 32 + 7 + 3 = 42.
        this.size = 32 + name.size() + value.size();
    }

    public HeaderEntry(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }
}
