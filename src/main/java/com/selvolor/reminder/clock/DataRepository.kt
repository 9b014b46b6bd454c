package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.Flow

// Firebase Sessions' SettingsCache (Firebase and DataStore are not on the classpath): the store it reads and
// the state it publishes, as DataLoadCoroutine uses them.
abstract class DataRepository {
    /**
     * The store whose data flow DataLoadCoroutine reads.
     */
    abstract val dataStore: Store

    abstract fun updateState(state: MutablePreferences)

    interface Store {
        val data: Flow<Prefs>
    }

    interface Prefs {
        /**
         * Keys and values are untyped here; callers cast them.
         */
        fun asMap(): Map<Any?, Any?>
    }
}
