package com.selvolor.reminder.clock

import com.google.android.gms.ads.AdRequest

/** Names an ad load error code for analytics, e.g. 3 with "BannerAd_" gives "BannerAd_NoFill". */
object AdErrorCodes {
    @JvmStatic
    fun label(code: Int, prefix: String): String = prefix + when (code) {
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> "InternalError"
        AdRequest.ERROR_CODE_INVALID_REQUEST -> "InvalidRequest"
        AdRequest.ERROR_CODE_NETWORK_ERROR -> "NetworkError"
        AdRequest.ERROR_CODE_NO_FILL -> "NoFill"
        else -> "Error$code"
    }
}
