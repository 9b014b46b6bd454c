/*
 * Declares a single callback that receives the ViewHolderState being reported.
 */
package com.selvolor.reminder.clock;

// MenuBuilder.Callback's onMenuModeChange.
public interface StateListener {
    void onStateChanged(ViewHolderState holder);
}
