package com.selvolor.reminder.clock

import kotlinx.coroutines.CoroutineScope

/** Loads the saved time zones into the world clock list (the database allows main-thread reads). */
internal class ClockUpdateLoop(
    val fragment: ClockFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext().applicationContext
        val zones = fragment.viewModel.getTimeZones(context)
        (fragment.adapterProvider.value as ClockAdapter).run {
            // Adapter changes must happen on the main thread, so the scope this runs in must use
            // the main dispatcher.
            items.clear()
            items.addAll(zones)
            notifyDataSetChanged()
        }
    }
}
