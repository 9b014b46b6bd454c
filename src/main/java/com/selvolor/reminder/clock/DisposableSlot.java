package com.selvolor.reminder.clock;

/**
 * Holds the current listener and activates a newly set one once started.
 */
public final class DisposableSlot {

    public boolean started;
    public Listener current;
    public boolean busy;

    /**
     * Set a new Listener on this holder.
     * @param initialListener the Listener.
     */
    public final void setListener(Listener initialListener) {
        synchronized (this) {
            // Blocks while busy. An interrupt does not end the wait; it is set again once the wait ends.
            boolean interrupted = false;
            while (busy) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            // Setting the same listener again does nothing and does not activate it again.
            if (current == initialListener) {
                return;
            }

            current = initialListener;

            if (!started || initialListener == null) {
                return;
            }
        }

        // Runs outside the lock, and only when the listener changed and the slot has started.
        initialListener.onCancel();
    }
}
