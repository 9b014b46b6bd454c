package com.selvolor.reminder.clock

import com.selvolor.reminder.clock.model.ReminderItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets processItems over this list be passed where a suspend FlowCollector lambda is expected.
 */
class ReminderCollector(val reminders: MutableList<ReminderItem>) : suspend (FlowCollector<ReminderItem>) -> Unit {
    override suspend fun invoke(scope: FlowCollector<ReminderItem>) {
        processItems(reminders, scope)
    }
}

/** The body of Iterable.asFlow(): emits each item in order. */
suspend fun processItems(items: Iterable<ReminderItem>, scope: FlowCollector<ReminderItem>) {
    for (item in items) scope.emit(item)
}
