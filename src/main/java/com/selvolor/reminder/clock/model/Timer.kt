package com.selvolor.reminder.clock.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved countdown timer preset. */
@Entity(tableName = "timer")
data class Timer(
    @PrimaryKey(autoGenerate = true) val timerId: Int = 0,
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
    val label: String
)
