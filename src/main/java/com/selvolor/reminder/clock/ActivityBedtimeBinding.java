/*
 * Holds the bedtime screen's ten views in mutable public fields, with no inflate or bind step.
 * getRoot simply returns root, which is null until assigned.
 */
package com.selvolor.reminder.clock;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of activity_bedtime. BedtimeActivity looks the views up and fills the fields.
 */
public final class ActivityBedtimeBinding {
    /**
     * Nothing checks these fields for null, so each stays null until assigned.
     */
    public ConstraintLayout root;
    public Button chooseSoundButton;
    public ImageView closeView;
    public RelativeLayout header;
    public LinearLayout stopSoundLayout;
    public ImageView playButton;
    public TextView timeText;
    public TextView durationText;
    public TextView nameText;
    public ShapeableImageView thumbView;

    public ConstraintLayout getRoot() {
        return root;
    }
}
