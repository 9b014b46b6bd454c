package com.selvolor.reminder.clock;

import androidx.lifecycle.viewmodel.CreationExtras;

// Hilt's SavedStateHandleHolder: keeps the activity's default view-model creation extras until it is
// destroyed.
public final class SavedStateHandleHolder {
    public CreationExtras extras;

    public boolean needsExtras() {
        // True until extras is set, and again whenever it is cleared to null.
        return extras == null;
    }
}
