package com.selvolor.reminder.clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the saved time zones into the world clock list. */
internal class ClockUpdateLoop(
    val fragment: ClockFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext().applicationContext
        val zones = withContext(Dispatchers.IO) { fragment.viewModel.getTimeZones(context) }
        (fragment.adapterProvider.value as ClockAdapter).run {
            items.clear()
            items.addAll(zones)
            notifyDataSetChanged()
        }
    }
}
