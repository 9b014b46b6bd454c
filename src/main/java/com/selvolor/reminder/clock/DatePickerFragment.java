package com.selvolor.reminder.clock;

import android.view.View;

import androidx.fragment.app.DialogFragment;

// Material MaterialDatePicker (these members are private upstream): its confirm button, header
// text and date selector, which CompositeListener updates when the selection changes.
public abstract class DatePickerFragment extends DialogFragment {
    /**
     * Null until the subclass assigns it.
     */
    public View confirmButton;

    public abstract void updateSelectionText(String text);

    /**
     * getSelectionText and updateSelectionText read and write the picker's header text.
     */
    public abstract String getSelectionText();

    public abstract SelectionState getSelectionState();

    // The picker's DateSelector: selection stays null until a date is chosen.
    public static class SelectionState {
        public Object selection;
    }
}
