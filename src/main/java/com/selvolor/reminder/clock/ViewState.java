package com.selvolor.reminder.clock;

// AppCompat's ActionMenuPresenter as its OpenOverflowRunnable (DispatchRunnable kind 1) uses it.
public class ViewState {
    /**
     * All four fields start null and are assigned directly by users.
     */
    public ViewHolderState holder;
    public Object view;
    public PopupController activePopup;
    public DispatchRunnable pendingShow;
}
