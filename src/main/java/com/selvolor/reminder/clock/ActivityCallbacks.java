package com.selvolor.reminder.clock;

import android.app.Application;

// androidx.core ActivityRecreator's LifecycleCheckCallbacks: the token of the activity being recreated.
public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Public and mutable; null until some caller assigns a token.
     */
    public Object currentToken;
}
