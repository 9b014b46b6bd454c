/*
 * Gives a line height from font metrics. Mode 0 adds firstExtra to base, mode 1 adds secondExtra,
 * and any other mode returns base alone. For example, base 10 with firstExtra 2 gives 12 in mode
 * 0.
 */
package com.selvolor.reminder.clock;

public final class LineHeightSource extends LineMetricsBase {

    public final int mode;
    public final ExtendedFontMetrics metrics;

    @Override
    public final float getHeight() {
        switch (this.mode) {
            case 0:
                return this.metrics.base + this.metrics.firstExtra;
            case 1:
                return this.metrics.base + this.metrics.secondExtra;
            default:
                return this.metrics.base;
        }
    }

    public LineHeightSource(ExtendedFontMetrics extendedFontMetrics, int i) {
        super(extendedFontMetrics);
        this.mode = i;
        this.metrics = extendedFontMetrics;
    }
}
