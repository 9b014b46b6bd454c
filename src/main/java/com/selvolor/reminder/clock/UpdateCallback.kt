package com.selvolor.reminder.clock

/** Observer of ConsentManager: re-reads whether the privacy-options entry is required. */
interface UpdateCallback {
    /**
     * Implementations should read the current requirement on each call, not a cached value.
     */
    fun updatePrivacyOptionsVisibility()
}
