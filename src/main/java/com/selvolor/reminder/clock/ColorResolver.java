package com.selvolor.reminder.clock;

import android.view.View;

import com.google.android.material.color.MaterialColors;

// Material MaterialColors under the names ThemedCheckBox calls: a theme colour attribute resolved from a view,
// and an overlay colour laid over a background colour at the given alpha.
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolveColor(View view, int colorAttr) {
        // Throws IllegalArgumentException when the view's theme does not define colorAttr.
        return MaterialColors.getColor(view, colorAttr);
    }

    public static int blendColors(float overlayAlpha, int backgroundColor, int overlayColor) {
        // layer takes background, then overlay, then alpha, which is a different order from this
        // method's parameters.
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
