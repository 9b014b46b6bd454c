package com.selvolor.reminder.clock;

import android.graphics.Matrix;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;

import java.util.List;

// Lottie's ContentGroup: its path contents and the transform applied to them (the matrix when it has none).
public abstract class ContentGroupItem implements PathItem {
    public TransformKeyframeAnimation transform;
    /**
     * Final and allocated once per item, so it is reset and reused rather than replaced.
     */
    public final Matrix matrix = new Matrix();

    public abstract List getPathItems();
}
