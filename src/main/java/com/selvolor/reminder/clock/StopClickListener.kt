package com.selvolor.reminder.clock

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/** Case 0: the preview's snooze button, which only stops the vibration and closes the preview. */
class StopClickListener(private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Cancels only when flagged, then clears the flag.
        if (VibrationState.isVibrating) {
            VibrationState.vibrator?.cancel()
            VibrationState.isVibrating = false
        }
        var context = view.context
        // Unwraps ContextWrapper layers to find the Activity. If none is found, nothing is
        // finished.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        (context as? Activity)?.finish()
    }
}
