package com.selvolor.reminder.clock;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;

/**
 * The post-call screen's listener. With kind 24 it is the Home/Recents callback, which closes the
 * screen. Without a kind it is the native ad loader's config, whose prefs ("Browser_ads") hold the
 * IS_ADS_ON / IS_NATIVE_ON switches.
 */
public final class ActionListener implements Runnable {
    public final PostCallActivity activity;
    public final int kind;
    public final SharedPreferences prefs;

    public ActionListener(PostCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // Opened for every kind, so the Home/Recents callback also holds the Browser_ads prefs.
        this.prefs = activity.getSharedPreferences("Browser_ads", Context.MODE_PRIVATE);
    }

    public ActionListener(PostCallActivity activity) {
        this(activity, 0);
    }

    @Override
    public void run() {
        // Any other kind, including the 0 from the one-argument constructor, makes run do nothing.
        if (kind == 24) {
            activity.closeScreen();
        }
    }
}
