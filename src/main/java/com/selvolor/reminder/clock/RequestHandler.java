package com.selvolor.reminder.clock;

// The callback that a RequestState owns (a merged lambda class; RequestState uses kind 2).
public final class RequestHandler {
    public final RequestState state;
    public final int kind;

    /**
     * Holds state and kind only; nothing here branches on kind.
     */
    public RequestHandler(RequestState state, int kind) {
        this.state = state;
        this.kind = kind;
    }
}
