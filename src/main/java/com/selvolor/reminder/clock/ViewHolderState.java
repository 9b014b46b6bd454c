package com.selvolor.reminder.clock;

// AppCompat's MenuBuilder as SelectionCallback and DispatchRunnable kind 1 see it: the listener told of menu
// mode changes.
public class ViewHolderState {
    /**
     * Starts null; nothing here sets it.
     */
    public StateListener listener;
}
