/*
 * Runs in the background, waiting for the full-screen intent permission, then opens
 * PermissionActivity from the manager's activity. A launch happens only if the request is still
 * pending and the loop stopped with fewer than 100 sleeps counted. A timeout or a cleared pending
 * flag ends the thread without starting anything.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;
import android.os.Build;

import com.selvolor.reminder.clock.postcall.activities.PermissionActivity;

public final class FullScreenIntentPermissionThread extends Thread {
    public final FullScreenIntentManager fullScreenIntentManager;

    public FullScreenIntentPermissionThread(FullScreenIntentManager fullScreenIntentManager){
        super();
        this.fullScreenIntentManager = fullScreenIntentManager;
    }

    @Override
    public void run() {


        int i = 0;
        // Polls every 200 ms up to 100 times, about 20 seconds. It stops early once the permission
        // is allowed or nothing is pending.
        while (!fullScreenIntentManager.checkPermissionAllowed() && fullScreenIntentManager.pending && i < 100 /*for 20 seconds*/) {
            // An interrupt is only printed: the loop carries on, and the interrupted attempt still
            // counts.
            try {
                i++;
                sleep(200);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Logger.d("", "FullScreenIntentPermissionManager shouldContinueThread-> " + (fullScreenIntentManager.pending && i < 100));
        if (fullScreenIntentManager.pending && i < 100) {

            fullScreenIntentManager.launched = true;
            Intent intent = new Intent(fullScreenIntentManager.activity, PermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Above Android 10 the activity is started directly; on older versions
            // startActivityIfNeeded is used with request code 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                fullScreenIntentManager.activity.startActivity(intent);
            } else {
                fullScreenIntentManager.activity.startActivityIfNeeded(intent, 0);
            }

        }
    }
}
