package com.selvolor.reminder.clock.model

/** An app language offered on the language screen. */
data class Language(
    val code: String,
    val englishName: String,
    val nativeName: String,
    val flag: Int
)
