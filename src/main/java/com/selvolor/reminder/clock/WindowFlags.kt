package com.selvolor.reminder.clock

import android.app.Activity

/** The API 27 lock-screen attributes of an activity, set and cleared. */
object WindowFlags {
    /**
     * setShowWhenLocked and setTurnScreenOn need API 27, so callers must be on 27 or later.
     */
    @JvmStatic
    fun setShowWhenLocked(activity: Activity) = activity.setShowWhenLocked(true)

    @JvmStatic
    fun setTurnScreenOn(activity: Activity) = activity.setTurnScreenOn(true)

    /**
     * Each clear passes false to the same setter its set uses.
     */
    @JvmStatic
    fun clearShowWhenLocked(activity: Activity) = activity.setShowWhenLocked(false)

    @JvmStatic
    fun clearTurnScreenOn(activity: Activity) = activity.setTurnScreenOn(false)
}
