/*
 * A FragmentManager subclass that adds nothing to its parent.
 */
package com.selvolor.reminder.clock;

public final class EmptyFragmentManager extends androidx.fragment.app.FragmentManager {
}
