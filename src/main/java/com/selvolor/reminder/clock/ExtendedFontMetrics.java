package com.selvolor.reminder.clock;

// Font metrics: the base line height and two extras that LineHeightSource may add.
public class ExtendedFontMetrics {
    /**
     * All three start at 0 until they are assigned.
     */
    public float base;
    public float firstExtra;
    public float secondExtra;
}
