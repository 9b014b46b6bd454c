package com.selvolor.reminder.clock;

import android.media.MediaPlayer;
import android.util.Log;

import com.selvolor.reminder.clock.view.activities.bedtime.BedtimeActivity;

/**
 * A bedtime sound that fails to load or play is released, and the play button is shown again.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final BedtimeActivity activity;

    public MediaErrorListener(BedtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // what and extra are MediaPlayer's error codes, logged as raw numbers.
        Log.e(activity.TAG, "MediaPlayer error: " + what + ", " + extra);
        activity.releaseMediaPlayer();
        activity.cancelTimer();
        activity.getBinding().playButton.setImageResource(R.drawable.btn_play);
        // Returning true marks the error handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
