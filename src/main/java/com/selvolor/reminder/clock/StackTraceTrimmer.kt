/*
 * Declares one operation that maps an array of stack frames to another array.
 */
package com.selvolor.reminder.clock

// Crashlytics' StackTraceTrimmingStrategy.
interface StackTraceTrimmer {
    fun trimStackTrace(bt: Array<StackTraceElement>): Array<StackTraceElement>
}
