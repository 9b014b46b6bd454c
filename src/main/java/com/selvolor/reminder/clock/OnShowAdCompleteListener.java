package com.selvolor.reminder.clock;

/** Told when a shown app-open ad is finished (the app-open "show complete" listener). */
public interface OnShowAdCompleteListener {
}
