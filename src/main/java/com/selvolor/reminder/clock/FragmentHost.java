package com.selvolor.reminder.clock;

/**
 * Wraps the fragment activity given at construction. The reference never changes.
 */
public final class FragmentHost {
    public final androidx.fragment.app.FragmentManager fragmentActivity;

    public FragmentHost(androidx.fragment.app.FragmentManager fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
}
