/*
 * Per-request mutable state; the handler is built with this instance, so it shares the queue,
 * pending list and released flag.
 */
package com.selvolor.reminder.clock;

import java.util.ArrayList;

public final class RequestState {
    public static final ThreadLocal current = new ThreadLocal<>();
    public AdHolderBox activeCall;
    public final TaskQueue executor = new TaskQueue(0);
    public final ArrayList pending = new ArrayList();
    public final RequestHandler handler = new RequestHandler(this, 2);
    public boolean released = false;
}
