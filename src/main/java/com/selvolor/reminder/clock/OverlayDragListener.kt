/*
 * Drags an overlay window up and down by touch. A touch-down saves the raw screen Y in the shared
 * lastY and dims the binding's root view. Each move shifts the window's y by the whole-pixel
 * change since lastY. Lifting or cancelling the touch restores full opacity.
 */
package com.selvolor.reminder.clock

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlin.jvm.internal.Ref

class OverlayDragListener(
    val lastY: Ref.FloatRef,
    val overlayBinding: OverlayBinding,
    val overlay: CallPopupOverlay,
) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY.element = event.rawY
                    overlayBinding.root.alpha = 0.6f
                    // Returning true claims the gesture, so the MOVE, UP and CANCEL events that
                    // follow reach this listener.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - lastY.element
                    // If the view's params are not window params, the window stays put, but lastY
                    // below still advances.
                    val layoutParams = overlay.mainView.layoutParams as? WindowManager.LayoutParams
                    layoutParams?.let {
                        // A move from 300.0 to 312.7 raises y by 12, and the .7 is carried into
                        // the next move.
                        it.y += deltaY.toInt()
                        val windowManager =
                            overlay.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.updateViewLayout(overlay.mainView, layoutParams)
                    }
                    // Only the whole-pixel part is added, the same amount that was applied to y.
                    lastY.element += deltaY.toInt()
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    overlayBinding.root.alpha = 1f
                }
            }
            // UP, CANCEL and any other action fall through to false.
            return false
        }
}
