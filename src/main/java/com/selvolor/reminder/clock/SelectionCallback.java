/*
 * Callback pair: asks whether a view holder may be selected, then reports selection changes.
 */
package com.selvolor.reminder.clock;

public interface SelectionCallback {
    boolean isSelectable(ViewHolderState viewHolderState);

    void onSelectionChanged(ViewHolderState viewHolderState, boolean selected);
}
