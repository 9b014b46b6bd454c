package com.selvolor.reminder.clock.model

/** A reminder category in the add-reminder carousel. */
data class CarouselItem(
    val image: Int,
    val title: String
)
