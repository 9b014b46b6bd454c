/*
 * Immutable bundle of the settings that govern text layout: a TextPaint, a text direction, a break
 * strategy and a hyphenation frequency. It can be copied from a PrecomputedText.Params or built
 * from the separate values. equals and hashCode compare the paint by its text attributes rather
 * than by instance, so two distinct TextPaint objects with the same size, scale, skew, spacing,
 * flags, locales and typeface count as equal.
 */
package com.selvolor.reminder.clock;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;

    /**
     * Copies the four values straight from an existing PrecomputedText.Params, keeping the same
     * TextPaint instance that the params return.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) object;
        // The two int fields are checked first, so a mismatch returns false before any paint
        // getter runs.
        if (this.breakStrategy != textLayoutParams.breakStrategy || this.hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
            return false;
        }
        Paint textPaint = this.paint;
        float textSize = textPaint.getTextSize();
        Paint textPaint2 = textLayoutParams.paint;
        // TextUtils.equals accepts null font feature strings on either side, and the typeface test
        // treats two null typefaces as equal. textDirection is compared by reference, which
        // matches the shared TextDirectionHeuristics instances.
        return textSize == textPaint2.getTextSize() && textPaint.getTextScaleX() == textPaint2.getTextScaleX() && textPaint.getTextSkewX() == textPaint2.getTextSkewX() && textPaint.getLetterSpacing() == textPaint2.getLetterSpacing() && TextUtils.equals(textPaint.getFontFeatureSettings(), textPaint2.getFontFeatureSettings()) && textPaint.getFlags() == textPaint2.getFlags() && textPaint.isElegantTextHeight() == textPaint2.isElegantTextHeight() && textPaint.getTextLocales().equals(textPaint2.getTextLocales()) && (textPaint.getTypeface() == null ? textPaint2.getTypeface() == null : textPaint.getTypeface().equals(textPaint2.getTypeface())) && this.textDirection == textLayoutParams.textDirection;
    }

    @Override
    public final int hashCode() {
        TextPaint textPaint = this.paint;
        // Hashes a subset of the fields equals checks; font feature settings are left out. Objects
        // equal under equals therefore still hash alike. Objects.hash accepts a null typeface.
        return Objects.hash(Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocales(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("{");
        TextPaint textPaint = this.paint;
        sb2.append("textSize=" + textPaint.getTextSize());
        sb2.append(", textScaleX=" + textPaint.getTextScaleX());
        sb2.append(", textSkewX=" + textPaint.getTextSkewX());
        // The SDK level is read once. Font variation settings are appended only on API 26 and
        // later, where the getter exists, and they appear only in this text, not in equals or
        // hashCode.
        int i = Build.VERSION.SDK_INT;
        sb2.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb2.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        sb2.append(", textLocale=" + textPaint.getTextLocales());
        sb2.append(", typeface=" + textPaint.getTypeface());
        if (i >= Build.VERSION_CODES.O) {
            sb2.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        sb2.append(", textDir=" + this.textDirection);
        sb2.append(", breakStrategy=" + this.breakStrategy);
        sb2.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb2.append("}");
        return sb2.toString();
    }
}
