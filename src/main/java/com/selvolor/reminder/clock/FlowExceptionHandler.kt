package com.selvolor.reminder.clock

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/**
 * The post-call screen setting (MyPrefs [KEY_POST_CALL], on by default), read under three names,
 * plus the flow completion helper that runs an action with the failure cause.
 */
object FlowExceptionHandler {
    const val KEY_POST_CALL = "postCallScreen"

    /**
     * Returns true when the key was never written.
     */
    @JvmStatic
    fun isPostCallEnabled(context: Context): Boolean =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean(KEY_POST_CALL, true)

    /**
     * This and checkPostCallSettings read the same key, so all three names always agree.
     */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = isPostCallEnabled(context)

    @JvmStatic
    fun checkPostCallSettings(context: Context): Boolean = isPostCallEnabled(context)

    // Runs the action with the cause; a new failure from the action keeps the cause as suppressed.
    suspend fun invokeSafely(collector: FlowCollector<Any?>, action: SuspendLambdaBlock, cause: Throwable?) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            // The identity check matters, because addSuppressed throws when an exception is given
            // itself.
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
