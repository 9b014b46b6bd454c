package com.selvolor.reminder.clock.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An alarm row; also sent between screens and receivers as Gson JSON (extra "alarm"). */
@Entity(tableName = "alarm")
data class Alarm(
    @PrimaryKey(autoGenerate = true) val alarmId: Int = 0,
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
