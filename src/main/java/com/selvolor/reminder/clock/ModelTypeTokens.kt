package com.selvolor.reminder.clock

import com.google.gson.reflect.TypeToken
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.model.Timer
import com.selvolor.reminder.clock.model.Wakeup

// Gson type tokens for the models read back from intent extras (see WakeupTypeToken for Wakeup).
class AlarmTypeReference : TypeToken<Alarm>()
/**
 * Subclassing TypeToken keeps the type argument readable at runtime. Tokens naming the same model,
 * like these two for Alarm, are interchangeable.
 */
class EditAlarmTypeReference : TypeToken<Alarm>()
class ReminderTypeReference : TypeToken<ReminderItem.Reminder>()
class WakeupTypeReference : TypeToken<Wakeup>()
class TimerTypeToken : TypeToken<Timer>()
class ReminderTypeToken : TypeToken<ReminderItem.Reminder>()
