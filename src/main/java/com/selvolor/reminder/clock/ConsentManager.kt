package com.selvolor.reminder.clock

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/** Gathers the user's ad consent through UMP and tells observers when the consent state may have changed. */
class ConsentManager private constructor(context: Context) {
    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    /**
     * Starts holding a value, so each observer is called once on registering, before any consent
     * change.
     */
    private val updates = MutableLiveData(Unit)

    /** Updates the consent info, shows the form if it is required, then calls [onDone] whatever the outcome. */
    fun gatherConsent(activity: Activity, onDone: () -> Unit) {
        // A failed info update calls onDone without posting to updates, so observers are not told.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                // Posted whether or not the form was shown or returned an error.
                updates.value = Unit
                onDone()
            }
        }, { onDone() })
    }

    fun observe(owner: LifecycleOwner, callback: UpdateCallback) {
        updates.observe(owner) { callback.updatePrivacyOptionsVisibility() }
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentManager = instance ?: synchronized(this) {
            // The application context keeps the shared instance from holding on to an activity.
            instance ?: ConsentManager(context.applicationContext).also { instance = it }
        }
    }
}
