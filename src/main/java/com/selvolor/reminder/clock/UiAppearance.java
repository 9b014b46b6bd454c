package com.selvolor.reminder.clock;

// Firebase's @UiThread executor qualifier.
public @interface UiAppearance {
}
