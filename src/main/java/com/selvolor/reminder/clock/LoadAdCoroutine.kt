/*
 * Waits out the rest of the shown native ad's lifetime. It then empties the shared ad slot and
 * starts a new load from LanguageActivity.
 */
package com.selvolor.reminder.clock

import com.selvolor.reminder.clock.postcall.MyApplication
import com.selvolor.reminder.clock.view.activities.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Replaces the language screen's shown native ad with a fresh one when it reaches its 55-minute expiry. */
class LoadAdCoroutine(private val activity: LanguageActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { refreshWhenExpired() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun refreshWhenExpired() {
        // 3,300,000 ms is 55 minutes. An ad stored 20 minutes ago (1,200,000 ms) waits 2,100,000
        // ms. An older ad gives a non-positive delay, which returns at once.
        delay(3300000L - (System.currentTimeMillis() - MyApplication.lastAdTime))
        MyApplication.nativeAd = null
        MyApplication.lastAdTime = 0L
        NativeAdLoader(activity).loadAd()
    }
}
