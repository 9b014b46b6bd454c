package com.selvolor.reminder.clock;

/**
 * Wraps the fragment activity given at construction. The reference never changes.
 */
public final class FragmentHost {
    public final androidx.fragment.app.p fragmentActivity;

    public FragmentHost(androidx.fragment.app.p fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
}
