package com.selvolor.reminder.clock

internal class StateEmitContinuation(
    val transform: suspend (DataResult) -> Any?
) : suspend (DataResult) -> DataResult {
    override suspend fun invoke(pendingState: DataResult): DataResult {
        val copy = DataResult(pendingState.value.toMutableMap(), false)
        // The transform's return value is ignored. The DataResult it received is returned, with
        // its flag false.
        transform(copy)
        return copy
    }
}
