package com.selvolor.reminder.clock;

/**
 * Adds no behaviour of its own and forwards both constructor arguments to ObservableBase
 * unchanged.
 */
public abstract class BaseDialogFragment extends ObservableBase {

    public BaseDialogFragment(androidx.fragment.app.l fm, String tag) {
        super(fm, tag);
    }
}
