package com.selvolor.reminder.clock.view.activities.alarm

import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvolor.reminder.clock.AlarmSoundAdapter
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.RingtoneItem
import com.selvolor.reminder.clock.SwitchingProvider
import com.selvolor.reminder.clock.databinding.ActivityAlarmSoundBinding
import com.selvolor.reminder.clock.view.activities.BaseActivity

/**
 * Lists the device's alarm sounds, plays the tapped one as a preview (UiActionHandler case 0),
 * and on Save returns it as the "ringtoneUri" extra. The edit-alarm screen ("from" = "alarm") and
 * the settings' timer sound ("settings-timer") both open it for a result.
 */
class AlarmSoundActivity : BaseActivity() {
    lateinit var binding: ActivityAlarmSoundBinding
    val ringtones = ArrayList<RingtoneItem?>()
    var selectedUri: Uri? = null
    var mediaPlayer: MediaPlayer? = null
    private val adapterProvider = lazy(SwitchingProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmSoundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The default alarm sound comes first, then every alarm sound the device has.
        ringtones.add(RingtoneItem(getString(R.string.default_alarm), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)))
        // If the ringtone cursor cannot be read, the list keeps only the default entry. A failure
        // partway through keeps the rows already added.
        runCatching {
            val manager = RingtoneManager(this).apply { setType(RingtoneManager.TYPE_ALARM) }
            val cursor = manager.cursor
            while (cursor.moveToNext()) {
                // The title and getRingtoneUri(cursor.position) read the same row, so each title
                // is paired with its own URI.
                ringtones.add(RingtoneItem(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), manager.getRingtoneUri(cursor.position)))
            }
        }

        val adapter = adapterProvider.value as AlarmSoundAdapter
        adapter.items = ringtones
        binding.soundsRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.soundsRecyclerview.adapter = adapter

        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.save.setOnClickListener {
            // If nothing was tapped, selectedUri is null and the extra is null.
            // EditAlarmActivity's launcher ignores a null "ringtoneUri" and keeps its current
            // sound.
            setResult(RESULT_OK, Intent().putExtra("ringtoneUri", selectedUri?.toString()))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. calls skip stop and release when no player exists. Setting it to null afterwards
        // keeps later code away from a released player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
