package com.selvolor.reminder.clock;

// androidx.transition Fade: mode 1 fades in, 2 fades out.
public class FadeTransition extends TransitionBase {
    public final int mode;

    /**
     * The mode is fixed at construction; a different direction needs a new instance.
     */
    public FadeTransition(int mode) {
        this.mode = mode;
    }
}
