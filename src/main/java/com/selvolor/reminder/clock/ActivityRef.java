package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;

import java.lang.ref.WeakReference;

// The app-wide handle on the open post-call screen (MyApplication.postCallActivityRef); it does not keep the
// activity alive.
public final class ActivityRef {
    private final WeakReference<PostCallActivity> ref;

    public ActivityRef(PostCallActivity activity) {
        // Only a weak reference is held, so getValue returns null once the activity has been
        // collected.
        this.ref = new WeakReference<>(activity);
    }

    public PostCallActivity getValue() {
        return ref.get();
    }
}
