package com.selvolor.reminder.clock;

// Fragment DefaultSpecialEffectsController's TransitionInfo: ends its special effect.
public interface TransitionRunner {
    /**
     * No arguments: the runner already knows which effect it ends.
     */
    void complete();
}
