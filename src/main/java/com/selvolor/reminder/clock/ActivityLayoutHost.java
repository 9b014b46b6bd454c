package com.selvolor.reminder.clock;

import android.os.Bundle;

// androidx.browser's CustomTabsCallback holder (androidx.browser is not on the classpath): the listener that
// ActivityLayoutTask forwards onActivityLayout to.
public class ActivityLayoutHost {
    public Callback listener;

    public interface Callback {
        void onActivityLayout(int left, int top, int right, int bottom, int flags, Bundle extras);
    }
}
