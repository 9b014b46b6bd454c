/*
 * Restores scheduled work after a device restart: on a boot-completed broadcast it logs and hands
 * the context to AppUtils.rescheduleAll, and any other action is only logged.
 */
package com.selvolor.reminder.clock.postcall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvolor.reminder.clock.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.selvolor.reminder.clock.Logger;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger.log("ScheduledJobTag ", "BootReceiver onReceive call");
        // areEqual accepts a null action, which simply fails to match, so no other broadcast
        // triggers rescheduling.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            Logger.log("ScheduledJobTag ", "BootReceiver Device booted");
            AppUtils.rescheduleAll(context);
        }
    }
}
