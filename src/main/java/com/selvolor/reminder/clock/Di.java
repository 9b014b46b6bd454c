package com.selvolor.reminder.clock;

import android.os.IInterface;

// androidx.browser's ICustomTabsCallback.
public interface Di extends IInterface {
}
