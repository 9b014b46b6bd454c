package com.selvolor.reminder.clock.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A world-clock zone, by its java.time zone id (e.g. "Europe/Paris"). */
@Entity(tableName = "time_zone")
data class TimeZone(
    @PrimaryKey val zoneId: String
)
