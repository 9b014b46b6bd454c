/*
 * Screens each call the platform passes in without changing how it is handled. The number is read
 * from the call's handle, a BackgroundTask for that number is posted one second later on the
 * current thread's looper, and an empty CallResponse is returned at once so the call goes ahead.
 */
package com.selvolor.reminder.clock.postcall.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import com.selvolor.reminder.clock.BackgroundTask;
import com.selvolor.reminder.clock.Checks;

@SuppressLint("NewApi")
public final class Con_Calls_info_service extends CallScreeningService {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onScreenCall(Call.Details details) {
        Checks.checkParameter(details, "details");
        Uri handle = details.getHandle();
        // For a tel: handle the scheme-specific part is the number. A missing handle gives null,
        // which becomes an empty string so BackgroundTask never receives null.
        String phNumber = handle != null ? handle.getSchemeSpecificPart() : null;
        if (phNumber == null) {
            phNumber = "";
        }
        CallResponse.Builder builder = new CallResponse.Builder();
        try {
            // With no looper on this thread no task is posted, and the call is still answered
            // below.
            Looper myLooper = Looper.myLooper();
            if (myLooper != null) {
                new Handler(myLooper).postDelayed(new BackgroundTask(this, phNumber), 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A builder with nothing set does not block, silence or reject the call.
        CallResponse response = builder.build();
        respondToCall(details, response);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Checks.checkParameter(rootIntent, "rootIntent");
        super.onTaskRemoved(rootIntent);
    }
}
