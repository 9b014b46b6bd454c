package com.selvolor.reminder.clock.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The sleep screen's bedtime (one row). notificationTime is how many minutes before bedtime the
 * reminder is shown; 0 means none.
 */
@Entity(tableName = "bedtime")
data class Bedtime(
    @PrimaryKey val bedtimeId: Int,
    val hour: Int,
    val minute: Int,
    val isEnabled: Boolean,
    val recurring: Boolean,
    val notificationTime: Int,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
    val soundUri: String?
)
