package com.selvolor.reminder.clock;

import android.app.Activity;

// Hilt's ActivityComponentManager: builds the activity's component once and holds its extras holder.
// The component is the activity's db view model, which the activity's ContextAvailableCallback injects.
public final class ActivityComponentManager implements GeneratedComponentManager {
    private final Activity activity;
    private final SavedStateHandleHolder extrasHolder = new SavedStateHandleHolder();
    /**
     * volatile so a component built on one thread is seen fully constructed on others.
     */
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    public SavedStateHandleHolder getExtrasHolder() {
        return extrasHolder;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                // Checked again under the lock so two racing first calls still build only one
                // AlarmAppComponent.
                if (component == null) {
                    component = new AlarmAppComponent(activity);
                }
            }
        }
        return component;
    }
}
