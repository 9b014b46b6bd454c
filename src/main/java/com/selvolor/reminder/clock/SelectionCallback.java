package com.selvolor.reminder.clock;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Decides whether a holder may be selected and receives its selection changes.
 */
public interface SelectionCallback {
    boolean isSelectable(MenuBuilder viewHolderState);

    void onSelectionChanged(MenuBuilder viewHolderState, boolean selected);
}
