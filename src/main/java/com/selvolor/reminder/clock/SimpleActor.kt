package com.selvolor.reminder.clock

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// Stand-ins for AndroidX DataStore's SimpleActor and AtomicInt, whose consumer loop is
// ChannelReceiveLoop. Nothing in the app starts one.

/** DataStore's AtomicInt. */
class AtomicCounter {
    @JvmField
    val value = AtomicInteger(0)
}

/** DataStore's SimpleActor: messages queued on [channel], consumed by [collector] in [scope]. */
class SimpleActor(val scope: CoroutineScope, val collector: suspend (Any?) -> Unit) {
    val activeCount = AtomicCounter()
    /**
     * UNLIMITED capacity means send never suspends, so messages pile up if the collector falls
     * behind.
     */
    val channel = Channel<Any?>(Channel.UNLIMITED)
}
