package com.selvolor.reminder.clock

import android.media.MediaPlayer

/** Starts the sleep sound preview once the player is prepared. */
class PreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Playback starts as soon as preparation finishes, with no further check.
        mp.start()
    }
}
