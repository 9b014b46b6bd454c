/*
 * Runs while the coroutine's job is active and wakes at each minute boundary to redraw every row
 * of the clock fragment's adapter.
 */
package com.selvolor.reminder.clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class MinuteRefreshLoop(
    val fragment: ClockFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.coroutineContext[Job]?.isActive != false) {
            // At 45300 ms past a minute, the delay is 60000 - 45300 = 14700 ms, which lands on the
            // next full minute.
            val currentTimeMillis = System.currentTimeMillis()
            // Wait until the start of the next minute
            delay(60_000L - currentTimeMillis % 60_000)
            (fragment.adapterProvider.value as ClockAdapter).run {
                notifyItemRangeChanged(0, items.size)
            }
        }
    }
}
