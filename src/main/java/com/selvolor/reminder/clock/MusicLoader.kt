/*
 * Loads the sleep-sound catalogue as JSON on the IO dispatcher and rebuilds the activity's music
 * list from it. It then copies the list into the current music state and starts an update on the
 * main thread. The list is cleared only when the fetched string is non-empty. On a JSONException
 * the remaining steps are skipped and only a log line is written.
 */
package com.selvolor.reminder.clock

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.selvolor.reminder.clock.model.Music
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches the music JSON off the main thread, fills the activity's music list
 * and pushes the new items into the music state.
 */

suspend fun loadMusic(activity: SleepSoundsActivity) {
    val jsonString = withContext(Dispatchers.IO) {
        MusicFetcher(activity, null).invoke(this, null) as String
    }

    if (jsonString.isNotEmpty()) {
        activity.musicList.clear()

        try {
            val rootObject = JSONObject(jsonString)
            val musicData = rootObject.getJSONObject("response")
            // A silent entry with an empty URL always comes first, so the list holds one more item
            // than the response object.
            activity.musicList.add(Music("", "Silent", "00:00", ""))

            for (i in 0 until musicData.length()) {
                // Keys are built by index: three entries in "response" are looked up as
                // clock-app-music0 through clock-app-music2, and getJSONObject throws
                // JSONException for any that is absent.
                val musicKey = "clock-app-music$i"
                val musicItem = musicData.getJSONObject(musicKey)
                val musicUrl = musicItem.getString("music")
                val musicName = musicItem.getString("name")
                val musicDuration = musicItem.getString("duration")
                val musicImage = musicItem.getString("image")
                val music = Music(musicUrl, musicName, musicDuration, musicImage)
                activity.musicList.add(music)
            }

            val currentState = activity.musicStateProvider.value

            // The state object's items are replaced in place rather than replacing the state, then
            // refresh runs on that same object.
            currentState.items.apply {
                clear()
                addAll(activity.musicList)
            }

            currentState.refresh()

            // The update is launched, not awaited, so loadMusic returns before it finishes.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                UpdateMusicSuspend(activity).invoke()
            }

            Log.e("MusicFetch", "Fetched ${activity.musicList.size} items.")
        } catch (e: JSONException) {
            Log.e("MusicFetch", "JSON parsing error: ${e.message}")
        }
    }
}
