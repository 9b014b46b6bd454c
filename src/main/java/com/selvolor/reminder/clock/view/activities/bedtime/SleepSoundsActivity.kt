/*
 * Shows sleep sounds in a RecyclerView whose adapter comes lazily from SwitchingProvider case 11,
 * while loadMusic fills the list in lifecycleScope. The activity owns one MediaPlayer for
 * previews. It is stopped when the screen leaves view and released only on destroy.
 */
package com.selvolor.reminder.clock.view.activities.bedtime

import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.SleepSoundsAdapter
import com.selvolor.reminder.clock.SwitchingProvider
import com.selvolor.reminder.clock.databinding.ActivitySleepSoundsBinding
import com.selvolor.reminder.clock.loadMusic
import com.selvolor.reminder.clock.model.Music
import com.selvolor.reminder.clock.view.activities.BaseActivity
import kotlinx.coroutines.launch

/**
 * Lists the sleep sounds of the catalogue ("Silent" first). A tap previews the sound and stores it
 * as the bedtime sound (UiActionHandler case 7).
 */
class SleepSoundsActivity : BaseActivity() {
    lateinit var binding: ActivitySleepSoundsBinding
    lateinit var dbViewModel: AlarmAppComponent
    val musicList = ArrayList<Music>()
    /**
     * A read-only view of musicList itself, not a copy, so it sees later additions.
     */
    val sounds: List<Music> get() = musicList
    val musicStateProvider = lazy { SwitchingProvider(this, 11).invoke() as SleepSoundsAdapter }
    var mediaPlayer = MediaPlayer()
    val tag = "SleepSoundsActivity"

    companion object {
        @JvmField
        var initMarker = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySleepSoundsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbViewModel = AlarmAppComponent(this)
        binding.back.setOnClickListener { finish() }
        binding.soundsRecycler.layoutManager = LinearLayoutManager(this)
        binding.soundsRecycler.adapter = musicStateProvider.value
        lifecycleScope.launch { loadMusic(this@SleepSoundsActivity) }
    }

    override fun onStop() {
        super.onStop()
        // Stops the player only while it is playing; the player object itself is kept until
        // onDestroy.
        if (mediaPlayer.isPlaying) mediaPlayer.stop()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, and the player must not be used after this.
        mediaPlayer.release()
        super.onDestroy()
    }
}
