package com.selvolor.reminder.clock

import android.view.View
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity

/** Runs on Main after the catalogue is loaded: hides the progress and marks the stored sound. */
class UpdateMusicSuspend(val activity: SleepSoundsActivity) {
    suspend operator fun invoke() {
        activity.binding.progress.visibility = View.GONE
        val chosen = activity.dbViewModel.getSelectedMusic()
        val adapter = activity.musicStateProvider.value
        // If no entry matches the stored sound, indexOfFirst gives -1.
        adapter.selectedPosition = activity.musicList.indexOfFirst { it.music == chosen?.music }
        // Refresh after setting the position so the rows redraw with the new mark.
        adapter.refresh()
    }
}
