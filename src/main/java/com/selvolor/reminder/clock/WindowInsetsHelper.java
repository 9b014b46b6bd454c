/*
 * Three names for one call that installs an insets listener on a view through ViewCompat. Each
 * call replaces the view's earlier listener, and null removes it.
 */
package com.selvolor.reminder.clock;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

// androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener under the names the callers use.
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // Identical to the two methods below.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void applyInsets(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
