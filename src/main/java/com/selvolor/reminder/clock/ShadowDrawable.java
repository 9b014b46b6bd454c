/*
 * Static geometry helpers for shadows. When the flag is set, (1 − cos45) × maxShadowSize is added
 * on top of the radius term.
 */
package com.selvolor.reminder.clock;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {

    public static final double cos45 = Math.cos(Math.toRadians(45));

    public static float shadowSize(float radius, float maxShadowSize, boolean rtl) {
        // With radius 4, max 10 and the flag set: 6 + 0.2929 × 10 ≈ 8.93.
        return rtl ? (float) (radius * 1.5f + (1 - cos45) * maxShadowSize) : radius * 1.5f;
    }

    public static float shadowOffset(float radius, float maxShadowSize, boolean rtl) {
        return rtl ? (float) (radius + (1 - cos45) * maxShadowSize) : radius;
    }
}
