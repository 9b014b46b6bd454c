package com.selvolor.reminder.clock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity;

// Hilt's inject step, run when the activity gets its context: kind 4 is BedtimeActivity, any other
// kind is MainActivity. Each gets its dbViewModel from its generated component.
public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public ContextAvailableCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Kind 4 is guarded by isComponentReady, so a second call does not inject again.
        if (kind == 4) {
            BedtimeActivity bedtime = (BedtimeActivity) activity;
            if (!bedtime.isComponentReady) {
                bedtime.isComponentReady = true;
                // generatedComponent() must return an AlarmAppComponent, or this cast throws
                // ClassCastException.
                bedtime.dbViewModel = (AlarmAppComponent) bedtime.generatedComponent();
            }
        } else {
            // Every kind other than 4 lands here and is injected on each call, so activity must be
            // a MainActivity.
            MainActivity main = (MainActivity) activity;
            main.dbViewModel = (AlarmAppComponent) main.generatedComponent();
        }
    }
}
