package com.selvolor.reminder.clock;

import android.os.CountDownTimer;
import android.view.View;

import com.selvolor.reminder.clock.view.activities.alarm.TimerActivity;

import java.util.concurrent.TimeUnit;

public final class TimerPlayResetClickListener implements View.OnClickListener{
    public final int kind;
    public final TimerActivity activity;
    public final long durationMillis;

    public TimerPlayResetClickListener(TimerActivity activity,long durationMillis,int kind){
        this.kind=kind;
        this.activity=activity;
        this.durationMillis=durationMillis;

    }
    @Override
    public final void onClick(View view){
        // Kind 0 toggles between start and pause; any other kind resets the timer to its duration
        // and leaves it paused.
        switch (kind) {
            case 0: {
                TimerActivity timerActivity = this.activity;
                if (timerActivity.isPaused) {
                    timerActivity.getBinding().playPauseButton.setIconResource(R.drawable.ic_pause);
                    long remaining = timerActivity.remainingMillis;
                    // Zero remaining time means a fresh start from the full duration; a positive
                    // value resumes from where the timer stopped.
                    if (remaining == 0) {
                        timerActivity.totalMillis = durationMillis;
                        timerActivity.remainingMillis = durationMillis;
                        timerActivity.isPaused = false;
                        timerActivity.getBinding().progressIndicator.setMax((int) durationMillis - 1000);
                        timerActivity.countDownTimer = new ActivityCountDownTimer(durationMillis, timerActivity).start();
                    } else if (timerActivity.isPaused&&remaining>0L){
                        timerActivity.countDownTimer=new ActivityCountDownTimer(remaining,timerActivity).start();
                        timerActivity.isPaused=false;
                    }
                } else {
                    timerActivity.getBinding().playPauseButton.setIconResource(R.drawable.ic_play);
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
                // The reset value sits one second under the duration, matching the progress max
                // set on a fresh start.
                timerActivity.remainingMillis = durationMillis - 1000;
                timerActivity.getBinding().progressIndicator.setProgress(0);
                long leftMillis = timerActivity.remainingMillis;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hourCount = timeUnit.toHours(leftMillis);
                long mm = timeUnit.toMinutes(leftMillis) % 60;
                long ss = timeUnit.toSeconds(leftMillis) % 60;
                // Hours are unpadded while minutes and seconds are padded: 3725000 ms resets to
                // 3724000 and shows 1:02:04, 90000 shows 1:29, and under a minute only bare
                // seconds appear, such as 9.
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
                timerActivity.getBinding().timeText.setText(string);
                // A reset always ends paused, so the next kind-0 click with a positive
                // remainingMillis resumes rather than restarting.
                timerActivity.isPaused = true;
                timerActivity.getBinding().playPauseButton.setIconResource(R.drawable.ic_play);
                break;
            }
        }
    }
}
