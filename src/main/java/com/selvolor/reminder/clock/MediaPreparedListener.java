package com.selvolor.reminder.clock;

import android.media.MediaPlayer;

import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity;

/**
 * Starts the bedtime sound once it is prepared, and starts the sleep timer from its full length.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BedtimeActivity activity;

    public MediaPreparedListener(BedtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Only reached once preparation is done, which start() requires.
        mediaPlayer.start();
        activity.isSoundPlaying = true;
        // Minutes to milliseconds; 15 minutes gives 900000. The long literal keeps the product in
        // long arithmetic.
        activity.durationMillis = activity.durationMinutes * 60000L;
        BedtimeActivity.restartTimer(activity);
    }
}
