package com.selvolor.reminder.clock

/**
 * Lets processItems over this list be passed where a suspend ItemScope lambda is expected.
 */
class ReminderCollector(val reminders: MutableList<ReminderItem>) : suspend (ItemScope) -> Unit {
    override suspend fun invoke(scope: ItemScope) {
        processItems(reminders, scope)
    }
}
