/*
 * Drains a channel held by a SimpleActor and hands each element to that holder's collector. The
 * holder's AtomicInteger count sets how many elements are taken, and the cancellation state of the
 * holder's scope is checked on each pass.
 */
package com.selvolor.reminder.clock

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelReceiveLoop(private val channelHolder: SimpleActor) {
    // Receives from the channel and forwards each element until the shared counter drops to zero.
    @OptIn(InternalCoroutinesApi::class)
    suspend fun run() {
        val done = ((channelHolder.activeCount as AtomicCounter).value as AtomicInteger).get()
        // A count of zero or less fails with IllegalStateException, because decrementing from
        // there would never reach zero and the loop would not end.
        check(done > 0)
        while (true) {
            // This runs before each receive, so a cancelled scope job stops the loop with that
            // job's own cancellation exception.
            val job = (channelHolder.scope as CoroutineScope).coroutineContext[Job] as Job?
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
            val collector = channelHolder.collector as suspend (Any?) -> Unit
            val sender = channelHolder.channel as ReceiveChannel<*>

            collector(sender.receive())
            // Starting at 3, three elements reach the collector and then the loop exits.
            if (((channelHolder.activeCount as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) break
        }
    }
}
