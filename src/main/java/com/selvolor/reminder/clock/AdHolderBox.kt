package com.selvolor.reminder.clock

import android.app.Activity

/** The screen showing the shared native ad, with its binding, so a failed load can hide the ad views. */
class AdHolderBox(
    @JvmField val activity: Activity,
    @JvmField val binding: Any,
    @JvmField val loader: NativeAdLoader,
    @JvmField val kind: Int
)
