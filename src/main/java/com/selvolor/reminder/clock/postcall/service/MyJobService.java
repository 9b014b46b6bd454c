/*
 * Keeps a CallReceiver listening for phone-state broadcasts for as long as this job service
 * instance lives. onCreate builds the receiver and registers it, through PlatformHelper on API 26
 * and above and directly below that, and onDestroy unregisters that same instance. onStartJob
 * reports the work as still running. onStopJob hands off to AppUtils.handleJobStop and returns
 * false.
 */
package com.selvolor.reminder.clock.postcall.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.selvolor.reminder.clock.AppUtils;
import com.selvolor.reminder.clock.Checks;
import com.selvolor.reminder.clock.Logger;
import com.selvolor.reminder.clock.PlatformHelper;
import com.selvolor.reminder.clock.postcall.receiver.CallReceiver;

public final class MyJobService extends JobService {
    public final String logTag = "ScheduledJobTagService";
    /**
     * Created in onCreate and read again in onDestroy, which must unregister this same object.
     */
    public CallReceiver callReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        this.callReceiver = new CallReceiver();
        IntentFilter intentToFilter = new IntentFilter();
        intentToFilter.addAction("android.intent.action.PHONE_STATE");
        // SYSTEM_HIGH_PRIORITY puts this receiver ahead of
        // lower-priority ones for ordered broadcasts.
        intentToFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        Logger.log(this.logTag, "MyJobService onCreate registerReceiver");
        // Any failure to register is swallowed, so the service keeps running without a receiver.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                CallReceiver callReceiver2 = this.callReceiver;
                if (callReceiver2 != null) {
                    PlatformHelper.registerServiceReceiver(this, callReceiver2, intentToFilter);
                } else {
                    // callReceiver was assigned a few lines above, so this branch is not reached
                    // in practice. Checks.throwUninitialized is expected to throw, and if it
                    // returned, throw null would raise a NullPointerException.
                    Checks.throwUninitialized("callReceiver");
                    throw null;
                }
            } else {
                CallReceiver callReceiver3 = this.callReceiver;
                if (callReceiver3 != null) {
                    registerReceiver(callReceiver3, intentToFilter);
                } else {
                    Checks.throwUninitialized("callReceiver");
                    throw null;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(this.logTag, "MyJobService onDestroy unregisterReceiver");
        try {
            // The null check stops unregisterReceiver from being called with null. Unregistering a
            // receiver that was never registered throws IllegalArgumentException, which the empty
            // catch absorbs.
            if (this.callReceiver != null) {
                CallReceiver callReceiver2 = this.callReceiver;
                if (callReceiver2 != null) {
                    unregisterReceiver(callReceiver2);
                } else {
                    Checks.throwUninitialized("callReceiver");
                    throw null;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        try {
            Context applicationContext = getApplicationContext();
            Checks.checkExpression(applicationContext, "getApplicationContext(...)");
            AppUtils.handleJobStop(applicationContext);
        } catch (Exception e) {
        }
        // Returning false tells the system not to reschedule this job by itself.
        return false;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The job stays running, and so the receiver registered, until the system stops it;
        // onStopJob then schedules it again.
        return true;
    }
}
