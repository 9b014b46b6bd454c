/*
 * Check box that can tint its button with colors taken from the current theme.
 * setUseMaterialThemeColors builds a ColorStateList for the four enabled/checked combinations on
 * first use and applies it. onAttachedToWindow reapplies that list when the flag is set but no
 * button tint is present.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Row order matters: 0 is enabled and checked, 1 enabled and unchecked, 2 disabled and
     * checked, 3 disabled and unchecked. A negative attribute means that state is absent, and the
     * color array is filled in the same order.
     */
    public static final int[][] STATE_COLORS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and cached, so later calls reuse the colors resolved on the first
        // call.
        if (this.materialTintList == null) {
            int[][] iArr = STATE_COLORS;
            int[] iArr2 = new int[iArr.length];
            int resolveColor = ColorResolver.resolveColor(this, R.attr.colorControlActivated);
            int resolveColor2 = ColorResolver.resolveColor(this, R.attr.colorOnSurface);
            int resolveColor3 = ColorResolver.resolveColor(this, R.attr.colorSurface);
            // Each entry blends the activated color (checked) or the on-surface color (the other
            // states) with the surface color. Full alpha is used for checked, medium for
            // unchecked, and the disabled alpha for both disabled rows.
            iArr2[0] = ColorResolver.blendColors(MaterialColors.ALPHA_FULL, resolveColor3, resolveColor);
            iArr2[1] = ColorResolver.blendColors(MaterialColors.ALPHA_MEDIUM, resolveColor3, resolveColor2);
            iArr2[2] = ColorResolver.blendColors(MaterialColors.ALPHA_DISABLED, resolveColor3, resolveColor2);
            iArr2[3] = ColorResolver.blendColors(MaterialColors.ALPHA_DISABLED, resolveColor3, resolveColor2);
            this.materialTintList = new ColorStateList(iArr, iArr2);
        }
        return this.materialTintList;
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps any button tint that was set elsewhere.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
