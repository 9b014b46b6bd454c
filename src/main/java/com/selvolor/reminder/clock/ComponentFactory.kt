package com.selvolor.reminder.clock

/** Stands in for the Hilt component factories that hand out the screens' injected view models. */
object ComponentFactory {
    /** ClockFragment's view model. */
    @JvmStatic
    fun create(): ClockViewModel = ClockViewModel()
}
