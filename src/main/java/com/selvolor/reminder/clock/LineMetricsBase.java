package com.selvolor.reminder.clock;

// A line height computed from font metrics.
public abstract class LineMetricsBase {
    public final ExtendedFontMetrics fontMetrics;

    /**
     * The metrics object is shared and not copied, so later changes to it show up in getHeight.
     */
    public LineMetricsBase(ExtendedFontMetrics fontMetrics) {
        this.fontMetrics = fontMetrics;
    }

    public abstract float getHeight();
}
