/*
 * Reads the first snapshot of the repository's preferences store and pushes a mutable copy back
 * through updateState.
 */
package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.first

internal class DataLoadCoroutine(
    private val repository: DataRepository
) {

    suspend operator fun invoke() {
        val current = repository.dataStore.data.first()
        repository.updateState(MutablePreferences(current.asMap().toMutableMap(), true))
    }


}
