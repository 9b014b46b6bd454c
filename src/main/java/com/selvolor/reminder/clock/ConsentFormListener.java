package com.selvolor.reminder.clock;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Result of the privacy-options form opened from Settings; an error is only logged. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError formError) {
        // formError is null when the form closed without an error; either way nothing else happens
        // here.
        if (formError != null) {
            Log.e("Consent", formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
