package com.selvolor.reminder.clock;

// DiscreteScrollView's Direction.applyTo with the enum unboxed: direction 1 (START) negates the amount, END keeps it.
public final class ScrollDirection {
    private ScrollDirection() {
    }

    /**
     * Example: direction 1 with amount 30 gives -30; any other direction gives 30.
     */
    public static int computeOffset(int direction, int amount) {
        return direction == 1 ? -amount : amount;
    }
}
