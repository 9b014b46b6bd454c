package com.selvolor.reminder.clock

internal class StateEmitContinuation(
    val transform: suspend (MutablePreferences) -> Any?
) : suspend (MutablePreferences) -> MutablePreferences {
    override suspend fun invoke(pendingState: MutablePreferences): MutablePreferences {
        val copy = MutablePreferences(pendingState.value.toMutableMap(), false)
        // The transform's return value is ignored. The MutablePreferences it received is returned, with
        // its flag false.
        transform(copy)
        return copy
    }
}
