package com.selvolor.reminder.clock;

import android.os.IInterface;

// androidx.browser's ICustomTabsService (androidx.browser is not on the classpath): the interface and its descriptor.
public interface Lx extends IInterface {
    String c = "android.support.customtabs.ICustomTabsService";
}
