/*
 * Forwards activity resume and pause events to one shared ForegroundController kept in a static
 * field, calling setState(1) on resume and setState(2) on pause. When no controller is set at
 * resume time, a static flag is raised instead. The other lifecycle callbacks only check that
 * their arguments are non-null. Since both fields are static and mutable, whatever code assigns
 * foregroundListener decides which controller receives the events.
 */
package com.selvolor.reminder.clock;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared instance; all state lives in static fields, so any other instance would behave the
     * same.
     */
    public static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
    /**
     * Set to true only by onActivityResumed when foregroundListener is null; nothing in this class
     * resets it.
     */
    public static boolean wasAppBackgrounded;
    public static ForegroundController foregroundListener;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // Copied into a local so the null check and the call use the same reference even if the
        // static field is reassigned in between.
        ForegroundController foregroundListener = AppLifecycleTracker.foregroundListener;
        if (foregroundListener != null) {
            foregroundListener.setState(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean bl;
        Checks.checkNotNullParameter(activity, "activity");
        ForegroundController foregroundListener = AppLifecycleTracker.foregroundListener;
        if (foregroundListener != null) {
            foregroundListener.setState(1);
            bl = true;
        } else {
            bl = false;
        }
        // bl is true exactly when a listener got state 1, so the flag below is raised only when no
        // listener exists.
        if (bl) {
            return;
        }
        AppLifecycleTracker.wasAppBackgrounded = true;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }
}
