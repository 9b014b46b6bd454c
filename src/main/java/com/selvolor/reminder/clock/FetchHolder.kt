package com.selvolor.reminder.clock

import android.net.Uri

// Holds the fetcher that UriFetchAction runs for a uri.
interface FetchHolder {
    val fetcher: Fetcher

    interface Fetcher {
        /**
         * The result may be null, and callers must allow for that.
         */
        suspend fun fetch(uri: Uri): Any?
    }
}
