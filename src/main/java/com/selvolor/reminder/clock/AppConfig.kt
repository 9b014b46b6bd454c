package com.selvolor.reminder.clock

/** Values the app takes from remote config; empty ids fall back to the bundled ones. */
object AppConfig {
    @JvmField
    var bannerAdId = ""

    @JvmField
    var bannerPostCallAdId = ""

    /**
     * On by default, so ads show unless remote config turns them off.
     */
    @JvmField
    var adsEnabled = true

    /** Non-empty when the app has moved: the URL of its new listing. */
    @JvmField
    var dialogMessage = ""
}
