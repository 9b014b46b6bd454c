/*
 * Holds the timer screen's views in public mutable fields that start out null and are filled in by
 * the caller after construction. Only kind is fixed when the object is built. Nothing here checks
 * that a field has been assigned, so readers see whatever was last stored.
 */
package com.selvolor.reminder.clock;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of R.layout.activity_timer; TimerActivity looks the views up
 * and fills the fields. The int is the merged-class id the caller passes.
 */
public final class ActivityTimerBinding {
    public final int kind;
    public ConstraintLayout root;
    public Button addSecondButton;
    public ImageView closeView;
    public FrameLayout adContainer;
    public MaterialDivider adDivider;
    public MaterialDivider adDivider2;
    public ExtendedFloatingActionButton playPauseButton;
    public ImageView resetView;
    public TextView labelView;
    public CircularProgressIndicator progressIndicator;
    public TextView timeText;
    public TextView totalTimeView;

    public ActivityTimerBinding(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null until the caller has assigned root.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
