package com.selvolor.reminder.clock;

import android.util.Log;

import com.selvolor.reminder.clock.postcall.receiver.CallReceiver;

/**
 * Post-call background work. Built with a screening service and a number, it hands the screened
 * caller's number to CallReceiver, which cannot read it from the phone-state broadcast without the
 * call-log permission. Kind 2 is ForegroundService's start-up task and only logs.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object service;
    public final String number;

    public BackgroundTask(int kind) {
        this.kind = kind;
        this.service = null;
        this.number = null;
    }

    public BackgroundTask(Object service, String number) {
        // Kind 0 is the number hand-off to CallReceiver.
        this.kind = 0;
        this.service = service;
        this.number = number;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Log.d("msg", "ForegroundService background task");
            return;
        }
        // A null or empty number leaves the previously saved one in place.
        if (number != null && !number.isEmpty()) {
            CallReceiver.savedNumber = number;
        }
    }
}
