/*
 * Binds one Uri to a holder, so calling the action fetches it.
 */
package com.selvolor.reminder.clock

import android.net.Uri

class UriFetchAction(
    private val holder: FetchHolder,
    private val uri: Uri
) {
    /**
     * As an operator, it runs as action() inside a coroutine.
     */
    suspend operator fun invoke() {
        holder.fetcher.fetch(uri)
    }
}
