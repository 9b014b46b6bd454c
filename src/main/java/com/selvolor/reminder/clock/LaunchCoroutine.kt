package com.selvolor.reminder.clock

import com.google.android.gms.ads.MobileAds
import com.selvolor.reminder.clock.view.activities.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** MainActivity's start-up coroutine: initialises the ads SDK and marks it done in adsInitialized. */
class LaunchCoroutine(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // adsInitialized is set as soon as initialize returns.
        MobileAds.initialize(activity)
        activity.adsInitialized = true
    }
}
