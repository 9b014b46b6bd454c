package com.selvolor.reminder.clock;

import android.widget.Button;
import android.widget.LinearLayout;

// View binding of the permission screen's later stages (intro_permissions.xml, intro_settings.xml):
// the stage and its button (btnPermission).
public final class IntroItemBinding {
    public final LinearLayout root;
    public final Button button;

    /**
     * Both stage layouts have this shape, so one binding covers either of them.
     */
    public IntroItemBinding(LinearLayout root, Button button) {
        this.root = root;
        this.button = button;
    }
}
