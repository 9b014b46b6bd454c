package com.selvolor.reminder.clock;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

/**
 * kind 0 treats target as a DatePickerFragment and any other kind as a
 * TextInputPicker; a mismatched target throws ClassCastException.
 */
public final class CompositeListener {
    public final Fragment target;
    public final int kind;

    public void disableAll() {
        switch (this.kind) {
            case 0: {
                DatePickerFragment rl = (DatePickerFragment) this.target;
                // Disabling is unconditional, unlike refresh, which derives the state from the
                // selection.
                rl.confirmButton.setEnabled(false);
                return;
            }
            default: {
                // Forwards to every registered child listener.
                TextInputPicker kl = (TextInputPicker) this.target;
                Iterator iterator = kl.listeners.iterator();
                while (iterator.hasNext()) {
                    ((CompositeListener) iterator.next()).disableAll();
                }
                return;
            }
        }
    }

    public void refresh(Object value) {
        switch (this.kind) {
            case 0: {
                DatePickerFragment rl = (DatePickerFragment) this.target;
                rl.updateSelectionText(rl.getSelectionText());
                // confirmButton stays enabled only while a selection exists.
                rl.confirmButton.setEnabled(rl.getSelectionState().selection != null);
                return;
            }
            default: {
                // Forwards to every registered child listener.
                TextInputPicker kl = (TextInputPicker) this.target;
                Iterator iterator = kl.listeners.iterator();
                while (iterator.hasNext()) {
                    ((CompositeListener) iterator.next()).refresh(value);
                }
                return;
            }
        }
    }

    public CompositeListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
