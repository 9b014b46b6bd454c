package com.selvolor.reminder.clock;

/**
 * Payload of the post-call screen's CLOSE_SYSTEM_DIALOGS receiver (ReceiverWrapper kind 3): the
 * listener runs once, on the first Home or Recents press.
 */
public final class HomeWatcher {
    public final int kind;
    public boolean fired;
    /**
     * Null until it is assigned after construction.
     */
    public ActionListener listener;

    public HomeWatcher(int kind, boolean fired) {
        this.kind = kind;
        this.fired = fired;
    }
}
