package com.selvolor.reminder.clock;

import java.net.HttpURLConnection;

// What ProcessStrategy.openGetConnection hands back: the connected HttpURLConnection and its kind.
public final class ConnectionHandle {
    public final HttpURLConnection connection;
    public final int kind;

    /**
     * Both fields are final; the connection is held as given and is neither opened nor closed
     * here.
     */
    public ConnectionHandle(HttpURLConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }
}
