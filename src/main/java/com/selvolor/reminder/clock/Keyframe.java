/*
 * Describes one animation segment: start and end values, the frame where the segment begins, an
 * optional end frame, and either one interpolator or separate x and y interpolators. The progress
 * getters turn frames into a fraction of the composition's frame span. They cache the result in
 * fields that start at Float.MIN_VALUE, used as a not-yet-computed marker. Keyframes built without
 * a composition hold fixed values spanning the whole animation and report progress 0 to 1.
 */
package com.selvolor.reminder.clock;

import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

public class Keyframe {
    public final LottieComposition composition;
    public final Object startValue;
    public Object endValue;
    public final BaseInterpolator interpolator;
    public final BaseInterpolator xInterpolator;
    public final BaseInterpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startValueCp = null;
    public PointF endValueCp = null;
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * Single-interpolator form; the x and y interpolators stay null.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form with one interpolator per axis; endFrame is null, so getEndProgress reports
     * 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, BaseInterpolator interpolator, BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Detached from any composition. The frames are set to the float extremes, but the progress
     * getters return 0 and 1 without reading them.
     */
    public Keyframe(Object startValue, Object endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Like the two-value form, but start and end are the same object, so the keyframe holds one
     * constant.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        // Computed once and then reused. For a composition spanning frames 0 to 60 and startFrame
        // 30, this gives (30 - 0) / (60 - 0) = 0.5.
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / (this.composition.getEndFrame() - this.composition.getStartFrame());
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A keyframe with no end frame runs to the end of the composition.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Start progress plus this segment's length as a fraction of the span. With span 0
                // to 60, startFrame 30 and endFrame 45, that is 0.5 + 15/60 = 0.75. The sum is
                // done in double and narrowed to float.
                this.endProgress = (float) (getStartProgress() + (double) (this.endFrame.floatValue() - this.startFrame) / (this.composition.getEndFrame() - this.composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    /**
     * True when no interpolator of any kind is set, as with keyframes from the one- and two-value
     * constructors.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
