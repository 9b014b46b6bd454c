package com.selvolor.reminder.clock

import android.view.View

/**
 * DiscreteScrollView's Pivot: the point an item scales around on one axis (0 = X, 1 = Y).
 * pivotPoint -1 is the centre, -2 the far edge (right or bottom), any other value a pixel offset.
 * The third argument is the Kotlin default-arguments mask left by the compiler; it is unused.
 */
class ItemScaleAnchor(val axis: Int, val pivotPoint: Int, @Suppress("UNUSED_PARAMETER") mask: Int) {
    /**
     * Width and height are read at call time, so before layout they are 0 and the pivot is 0.
     * Example: width 200 gives 100 for -1, 200 for -2 and 40 for 40.
     */
    fun setOn(view: View) {
        val size = if (axis == 0) view.width else view.height
        val pivot = when (pivotPoint) {
            -1 -> size * 0.5f
            -2 -> size.toFloat()
            else -> pivotPoint.toFloat()
        }
        if (axis == 0) view.pivotX = pivot else view.pivotY = pivot
    }
}
