package com.selvolor.reminder.clock;

/**
 * Wraps the fragment manager given at construction. The reference never changes.
 */
public final class FragmentHost {
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public FragmentHost(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
