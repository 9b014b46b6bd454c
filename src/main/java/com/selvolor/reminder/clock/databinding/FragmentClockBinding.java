/*
 * Holds the world clock tab's views as final fields set once by the public constructor; with no
 * inflate or bind here, the constructor stores whatever views it is given without any check.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xenione.digit.TabDigit;

/** View binding of R.layout.fragment_clock (the world clock tab); ClockFragment looks the views up. */
public final class FragmentClockBinding {
    public final CoordinatorLayout root;
    public final TextView amPmText;
    public final RecyclerView clocksRecyclerView;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView dateText;
    /**
     * Six TabDigit views, a tens and a ones digit each for hours, minutes and seconds.
     */
    public final TabDigit hourTens;
    public final TabDigit hourOnes;
    public final TabDigit minuteTens;
    public final TabDigit minuteOnes;
    public final TabDigit secondTens;
    public final TabDigit secondOnes;

    /**
     * Parameters named with Units fill the matching Ones fields, and amPm and date fill amPmText
     * and dateText; arguments run tens before units for hours, then minutes, then seconds.
     */
    public FragmentClockBinding(CoordinatorLayout root, TextView amPm, RecyclerView clocksRecyclerView,
            CoordinatorLayout coordinatorLayout, TextView date, TabDigit hourTens, TabDigit hourUnits,
            TabDigit minuteTens, TabDigit minuteUnits, TabDigit secondTens, TabDigit secondUnits) {
        this.root = root;
        this.amPmText = amPm;
        this.clocksRecyclerView = clocksRecyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.dateText = date;
        this.hourTens = hourTens;
        this.hourOnes = hourUnits;
        this.minuteTens = minuteTens;
        this.minuteOnes = minuteUnits;
        this.secondTens = secondTens;
        this.secondOnes = secondUnits;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
