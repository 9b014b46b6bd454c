package com.selvolor.reminder.clock;

import androidx.browser.customtabs.CustomTabsCallback;

// androidx.browser's CustomTabsCallback holder: the listener that
// ActivityLayoutTask forwards onActivityLayout to.
public class ActivityLayoutHost {
    /**
     * Public and mutable; null until some caller sets it.
     */
    public CustomTabsCallback listener;
}
