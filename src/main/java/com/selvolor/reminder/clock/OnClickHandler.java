/*
 * One listener class serves both header icons, told apart by the kind given at construction.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;

// The post-call header: 0, the app icon, opens the app; 1, the phone icon, dials the caller back.
public final class OnClickHandler implements View.OnClickListener {
    public final PostCallActivity activity;
    public final int kind;

    public OnClickHandler(PostCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Ads are switched off before either launch.
        MyApplication.adsEnabled = false;
        if (kind == 0) {
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Any kind other than 0 lands here; ACTION_DIAL with a tel: URI opens the dialer with
            // the number filled in and places no call, so no call permission is needed.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mobileNumber)));
        }
    }
}
