package com.selvolor.reminder.clock;

import androidx.fragment.app.strictmode.Violation;

/**
 * Adds no behaviour of its own and forwards both constructor arguments to Violation
 * unchanged.
 */
public abstract class BaseViolation extends Violation {

    /**
     * fm is the fragment the violation is reported for; tag is passed as the violation's message.
     */
    public BaseViolation(androidx.fragment.app.Fragment fm, String tag) {
        super(fm, tag);
    }
}
