// Stand-in for UMP UserMessagingPlatform: consent is not required and ads can be requested; no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /**
     * Fixed answers: consent is not required, ads are allowed and every update succeeds, whereas
     * real UMP asks a server.
     */
    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }

        @Override
        public boolean canRequestAds() { return true; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    };

    public static ConsentInformation getConsentInformation(Context context) { return INFO; }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        dismiss(listener);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        dismiss(listener);
    }

    /**
     * No form ever appears, and the listener just gets a null error later.
     */
    private static void dismiss(ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
