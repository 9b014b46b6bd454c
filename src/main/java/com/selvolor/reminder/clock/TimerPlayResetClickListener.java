/*
 * Click handler for TimerActivity whose kind picks the action. Kind 0 toggles between running and
 * paused, and any other kind resets the countdown to durationMillis minus one second. It reads and
 * writes the activity's isPaused, remainingMillis, totalMillis and countDownTimer fields directly,
 * and updates the play/pause icon, progress ring and time text. A remainingMillis of zero means no
 * countdown is in progress, so play then starts a full new run.
 */
package com.selvolor.reminder.clock;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selvolor.reminder.clock.view.activities.alarm.TimerActivity;

import java.util.concurrent.TimeUnit;

public final class TimerPlayResetClickListener implements View.OnClickListener{
    public final int kind;
    public final TimerActivity activity;
    public final long durationMillis;

    public TimerPlayResetClickListener(TimerActivity activity,long milisecond,int value){
        this.kind=value;
        this.activity=activity;
        this.durationMillis=milisecond;

    }
    @Override
    public final void onClick(View view){
        int i = this.kind;
        switch (i) {
            case 0: {
                TimerActivity timerActivity = this.activity;
                // When paused, show the pause icon and start a timer; when running, show the play
                // icon, cancel the timer and mark it paused.
                if (timerActivity.isPaused) {
                    ((ExtendedFloatingActionButton) timerActivity.getBinding().playPauseButton).setIconResource(R.drawable.ic_pause);
                    long l = timerActivity.remainingMillis;
                    // Zero remaining starts a full run: totalMillis and remainingMillis take
                    // durationMillis, and the progress max becomes durationMillis minus 1000, so
                    // 60000 gives 59000.
                    if (l == 0) {
                        timerActivity.totalMillis = durationMillis;
                        timerActivity.remainingMillis = durationMillis;
                        timerActivity.isPaused = false;
                        ((CircularProgressIndicator) timerActivity.getBinding().progressIndicator).setMax((int) durationMillis - 1000);
                        timerActivity.countDownTimer = new ActivityCountDownTimer(durationMillis, timerActivity).start();
                    } else if (timerActivity.isPaused&&l>0L){
                        // Positive remaining resumes with a new timer sized to just that time,
                        // since a CountDownTimer always counts its constructor duration.
                        timerActivity.countDownTimer=new ActivityCountDownTimer(l,timerActivity).start();
                        timerActivity.isPaused=false;
                    }
                } else {
                    ((ExtendedFloatingActionButton) timerActivity.getBinding().playPauseButton).setIconResource(R.drawable.ic_play);
                    CountDownTimer countDownTimer = timerActivity.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    timerActivity.isPaused = true;
                }
                break;
            }
            default: {
                String string;
                TimerActivity timerActivity = this.activity;
                CountDownTimer countDownTimer = timerActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                long durationTime = durationMillis;
                // Reset leaves one second less than the full duration, matching the progress max
                // set when a full run starts.
                long cumulativeDate = durationTime - 1000;
                timerActivity.remainingMillis = cumulativeDate;
                ((CircularProgressIndicator) timerActivity.getBinding().progressIndicator).setProgress(0);
                long leftMillis = timerActivity.remainingMillis;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Example: a 90000 ms duration leaves 89000, giving 0 h, 1 min and 29 s, shown as
                // "1:29". A 3661000 ms duration leaves 3660000, shown as "1:01:00". Under a minute
                // only the seconds show, such as "9".
                long hourCount = timeUnit.toHours(leftMillis);
                long mm = timeUnit.toMinutes(leftMillis) % 60;
                long ss = timeUnit.toSeconds(leftMillis) % 60;
                if (hourCount > 0) {
                    String formatMinute = String.format("%02d", mm);
                    String formatSecond = String.format("%02d", ss);
                    string = hourCount + ":" + formatMinute + ":" + formatSecond;
                } else if (mm > 0) {
                    String formatSecond = String.format("%02d", ss);
                    string = mm + ":" + formatSecond;
                } else {
                    string = String.valueOf(ss);
                }
                ((TextView) timerActivity.getBinding().timeText).setText(string);
                // Paused with a positive remainingMillis, so the next play click resumes from this
                // value instead of taking the zero branch.
                timerActivity.isPaused = true;
                ((ExtendedFloatingActionButton) timerActivity.getBinding().playPauseButton).setIconResource(R.drawable.ic_play);
                break;
            }
        }
    }
}
