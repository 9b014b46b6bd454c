package com.selvolor.reminder.clock;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

// Part of ProcessStrategy's merged interfaces: constant answers and a no-op decode callback.
public interface Fallback {
    int getDefaultValue(int i);

    boolean isSupported();

    boolean shouldSkip();

    boolean shouldSnap(float distance);

    /**
     * The bitmap and pool are passed in; this callback returns nothing.
     */
    void applyBitmap(Bitmap bitmap, BitmapPool pool);
}
