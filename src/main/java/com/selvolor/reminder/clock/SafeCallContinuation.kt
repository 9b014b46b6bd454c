package com.selvolor.reminder.clock

/**
 * Runs the retrier's call for the given reset flag and pairs the outcome with that flag.
 * A thrown error becomes a [Failure] carrying the current retry count when the flag is set,
 * otherwise the fallback value.
 */
class SafeCallContinuation(
    private val retrier: DataStoreSource,
    private val fallbackValue: Int,
) : suspend (Boolean) -> Pair<Any?, Boolean> {

    override suspend fun invoke(retryResetCount: Boolean): Pair<Any?, Boolean> {
        val result = try {
            retrier.execute(retryResetCount)
        } catch (e: Throwable) {
            val fallback: Int
            // Without the reset flag the fixed fallback is used. With it, the retrier's current
            // count is reported.
            if (!retryResetCount) {
                fallback = fallbackValue
            } else {
                val count = retrier.retryCounter()
                fallback = count.getCount()
            }
            Failure(e, fallback)
        }
        // The flag is returned with the result, including failures, so callers know which mode
        // produced it.
        return Pair(result, retryResetCount)
    }
}
