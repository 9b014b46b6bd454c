package com.selvolor.reminder.clock;

import java.util.WeakHashMap;

// Stands for androidx.core.view.ViewCompat's static view map; reading it only loads the class.
public final class ViewTags {
    /**
     * Keys are weak, so an entry goes once its view is collected.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
    /**
     * This is the same map object, not a copy, so both names see every entry.
     */
    public static final WeakHashMap tags = viewMap;

    private ViewTags() {
    }
}
