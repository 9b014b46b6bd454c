/*
 * Suspend lambda object whose invoke throws NullPointerException whenever called.
 */
package com.selvolor.reminder.clock

class PlaceholderSuspendAction : suspend () -> Unit {
    // Never completes normally.
    override suspend fun invoke() {
        throw NullPointerException()
    }
}
