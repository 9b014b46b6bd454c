package com.selvolor.reminder.clock;

// Material MaterialTextInputPicker: a ListenerFragment (PickerFragment) whose listeners CompositeListener
// kind 1 forwards to.
public final class TextInputPicker extends ListenerFragment {
}
