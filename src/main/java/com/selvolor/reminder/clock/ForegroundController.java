package com.selvolor.reminder.clock;

// Firebase Sessions SessionLifecycleClient as AppLifecycleTracker reaches it: told the app came to the
// foreground (1) or went to the background (2).
public interface ForegroundController {
    /**
     * Only 1 and 2 have a meaning here.
     */
    void setState(int state);
}
