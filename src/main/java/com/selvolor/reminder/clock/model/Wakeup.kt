package com.selvolor.reminder.clock.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The sleep screen's wake-up alarm (one row); sent to receivers as Gson JSON (extra "wakeup"). */
@Entity(tableName = "wakeup")
data class Wakeup(
    @PrimaryKey val wakeupId: Int,
    val hour: Int,
    val minute: Int,
    val isEnabled: Boolean,
    val recurring: Boolean,
    val snoozeMin: Int,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
    val title: String,
    val soundUri: String?,
    val vibrate: Boolean
)
