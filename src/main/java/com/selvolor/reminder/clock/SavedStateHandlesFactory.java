package com.selvolor.reminder.clock;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Both arguments are ignored; every call returns a new SavedStateHandlesVM.
 */
public final class SavedStateHandlesFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        // A fresh instance per call; ViewModelProvider keeps it in the store under its key, so one
        // store holds one.
        return new SavedStateHandlesVM();
    }
}
