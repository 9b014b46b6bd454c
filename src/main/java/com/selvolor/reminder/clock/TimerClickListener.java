/*
 * Handles two timer-screen buttons: kind 0 closes the screen, and any other kind adds ten seconds
 * to the remaining time and rebuilds the countdown from the new total.
 */
package com.selvolor.reminder.clock;

import android.os.CountDownTimer;
import android.view.View;

import com.selvolor.reminder.clock.view.activities.alarm.TimerActivity;

/** TimerActivity's close (kind 0) and add-time (kind 1) buttons. */
public final class TimerClickListener implements View.OnClickListener {
    public static final long ADDED_MILLIS = 10_000L;
    public final TimerActivity activity;
    public final int kind;

    public TimerClickListener(TimerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TimerActivity timerActivity = this.activity;
        if (kind == 0) {
            timerActivity.finish();
            return;
        }
        // Adds to the time left; the progress, measured against the timer's length, steps back.
        timerActivity.remainingMillis += ADDED_MILLIS;
        // For example, 25,000 ms left becomes 35,000, and the new timer counts down from there.
        ActivityCountDownTimer next = new ActivityCountDownTimer(timerActivity.remainingMillis, timerActivity);
        if (timerActivity.isPaused) {
            // While paused, the new timer is not started. One tick redraws the display, and the
            // old timer reference is kept.
            next.onTick(timerActivity.remainingMillis);
            return;
        }
        CountDownTimer running = timerActivity.countDownTimer;
        if (running != null) {
            // Cancelled first so two timers never tick at once.
            running.cancel();
        }
        timerActivity.countDownTimer = next.start();
    }
}
