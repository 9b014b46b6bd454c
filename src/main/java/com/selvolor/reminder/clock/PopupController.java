package com.selvolor.reminder.clock;

import android.view.View;

// AppCompat's MenuPopupHelper: shows the overflow popup at its anchor.
public abstract class PopupController {
    public View anchorView;

    public abstract boolean isShowing();

    /**
     * x and y are offsets from anchorView; useOffsets says whether they apply.
     */
    public abstract void show(int x, int y, boolean useOffsets, boolean showTitle);
}
