package com.selvolor.reminder.clock;

import android.app.Activity;

// Hilt's ActivityComponentManager: builds the activity's component once and holds its extras holder.
// The component is the activity's db view model, which the activity's ContextAvailableCallback injects.
public final class ActivityComponent implements ActivityListener {
    private final Activity activity;
    private final AdLoader2 extrasHolder = new AdLoader2();
    private volatile Object component;

    public ActivityComponent(Activity activity) {
        this.activity = activity;
    }

    public AdLoader2 getExtrasHolder() {
        return extrasHolder;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = new AlarmAppComponent(activity);
                }
            }
        }
        return component;
    }
}
