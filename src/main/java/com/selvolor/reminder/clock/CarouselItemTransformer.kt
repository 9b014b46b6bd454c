package com.selvolor.reminder.clock

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs

/**
 * DiscreteScrollView's ScaleTransformer: the centred item is drawn at primaryScale +
 * secondaryScale, the items one step away at primaryScale, scaled around the two anchors.
 */
class CarouselItemTransformer : DiscreteScrollItemTransformer {
    var startAnchor = ItemScaleAnchor(0, -1, 2)
    var endAnchor = ItemScaleAnchor(1, -1, 2)
    var primaryScale = 0.8f
    var secondaryScale = 0.2f

    override fun transformItem(item: View, position: Float) {
        startAnchor.setOn(item)
        endAnchor.setOn(item)
        // position is 0 at the centre and ±1 one step away: 0.8 + 0.2 × 1 = 1.0 at the centre, 0.8
        // next to it, and 0.6 at ±2.
        val scale = primaryScale + secondaryScale * (1f - abs(position))
        item.scaleX = scale
        item.scaleY = scale
    }
}
