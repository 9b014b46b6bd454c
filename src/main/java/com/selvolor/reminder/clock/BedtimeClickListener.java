/*
 * Routes the bedtime screen's clicks by kind, working directly on the BedtimeActivity player,
 * playing flag, sleep-timer fields and binding. Play and pause keep isSoundPlaying and the timer
 * in step. A new timer length restarts the countdown only while sound is playing.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvolor.reminder.clock.model.Music;
import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity;
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity;

import java.util.Locale;

/**
 * Clicks of the bedtime screen: 0 closes it, 1 plays or pauses the sound, 2 chooses when the sleep
 * timer stops it, 3 opens the sleep sounds list.
 */
public final class BedtimeClickListener implements View.OnClickListener {
    public final BedtimeActivity activity;
    public final int kind;

    public BedtimeClickListener(BedtimeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BedtimeActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                // There are three states. A playing player is paused, and a paused one is resumed.
                // With no player, the selected music, if any, is played anew; with neither, the
                // click does nothing.
                if (mediaPlayer != null && activity.isSoundPlaying) {
                    // Pause keeps the remaining sleep time; play resumes from it.
                    mediaPlayer.pause();
                    activity.isSoundPlaying = false;
                    activity.cancelTimer();
                    activity.getBinding().playButton.setImageResource(R.drawable.btn_play);
                } else if (mediaPlayer != null) {
                    mediaPlayer.start();
                    activity.isSoundPlaying = true;
                    BedtimeActivity.restartTimer(activity);
                    activity.getBinding().playButton.setImageResource(R.drawable.btn_pause);
                } else if (activity.dbViewModel != null && activity.dbViewModel.hasSelectedMusic()) {
                    // The sleep timer released the player: play the chosen sound again.
                    Music music = activity.dbViewModel.getSelectedMusic();
                    activity.playSound(music != null ? music.getMusic() : null);
                    activity.getBinding().playButton.setImageResource(R.drawable.btn_pause);
                }
                break;
            case 2:
                // which indexes both bedtime_timer_minutes and bedtime_timer_labels, so the two
                // arrays must have the same length and order.
                int[] minutes = activity.getResources().getIntArray(R.array.bedtime_timer_minutes);
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.bedtime_sleep_timer)
                        .setItems(R.array.bedtime_timer_labels, (dialog, which) -> {
                            activity.durationMinutes = minutes[which];
                            // The L keeps the product in long: for 30 minutes, 30 * 60000 gives
                            // 1,800,000 ms, and the label reads 30:00.
                            activity.durationMillis = minutes[which] * 60000L;
                            activity.getBinding().timeText.setText(String.format(Locale.US, "%02d:00", minutes[which]));
                            // A paused sound keeps its countdown stopped; only a playing one
                            // restarts the timer here.
                            if (activity.isSoundPlaying) {
                                BedtimeActivity.restartTimer(activity);
                            }
                        })
                        .show();
                break;
            // default takes kind 3 and any other value.
            default:
                activity.startActivity(new Intent(activity, SleepSoundsActivity.class));
                break;
        }
    }
}
