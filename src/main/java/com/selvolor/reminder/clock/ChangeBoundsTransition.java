package com.selvolor.reminder.clock;

// androidx.transition ChangeBounds.
public class ChangeBoundsTransition extends TransitionBase {
}
