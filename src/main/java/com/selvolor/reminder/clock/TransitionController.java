/*
 * Contract for an operation that can be compared, queried for its state, paused, resumed and
 * cleared.
 */
package com.selvolor.reminder.clock;

public interface TransitionController {
    boolean sameAs(TransitionController other);

    boolean isPending();

    boolean isRunning();

    boolean isCancelled();

    boolean isFinished();

    void pause();

    void resume();

    void clear();
}
