package com.selvolor.reminder.clock

import android.view.WindowInsetsController

/** Hidden system bars come back briefly with a swipe (API 30). */
object InsetsHelper {
    @JvmStatic
    fun configureBehavior(controller: WindowInsetsController) {
        // Bars shown by a swipe hide again on their own.
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
