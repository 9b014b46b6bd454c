package com.selvolor.reminder.clock

/** The unit id and label of one banner request; the post-call banner's retry reuses it. */
class BannerAdConfig {
    /**
     * Both fields start empty and are filled by the caller before the request.
     */
    var adUnitId = ""
    var label = ""
}
