package com.selvolor.reminder.clock.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A sleep sound: its URL, name, duration text and cover image URL. The chosen one is stored. */
@Entity(tableName = "sound")
data class Music(
    @PrimaryKey val music: String,
    val name: String,
    val duration: String,
    val image: String
)
