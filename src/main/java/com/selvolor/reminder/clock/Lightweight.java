package com.selvolor.reminder.clock;

// Firebase's @Lightweight executor qualifier.
public @interface Lightweight {
}
