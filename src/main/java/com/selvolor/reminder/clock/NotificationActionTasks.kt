package com.selvolor.reminder.clock

import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The pieces NotificationActionReceiver starts for a notification button: the coroutine bodies
// that load the alarm or wakeup, the completion handler that then acts on it, and the Hilt
// injector interfaces its injection casts to (this build has no Hilt).

/** Hilt's NotificationActionReceiver_GeneratedInjector. */
interface AppEntryPoint

/** Hilt's SingletonComponent. */
interface ComponentBuilder

/** The application's component, which MyApplication hands out as its generated component. */
object ApplicationComponent : AppEntryPoint, ComponentBuilder

/** Loads alarm [alarmId] into [holder]. The body does not suspend, so it returns at once. */
class SnoozeAction(
    val holder: ResultHolder,
    val receiver: NotificationActionReceiver,
    val alarmId: Int,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Scans every alarm for alarmId; holder.value becomes null when no alarm matches, and the
        // handler must allow for that.
        holder.value = receiver.dbViewModel.alarmDao.getAllAlarms().find { it.alarmId == alarmId }
        // Returning Unit rather than a suspension marker tells the coroutine machinery that the
        // body has finished.
        return Unit
    }
}

/** Loads the wakeup (the sleep screen's single row) into [holder]. */
class WakeupAction(
    val holder: ResultHolder,
    val receiver: NotificationActionReceiver,
    val wakeupId: Int,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Whatever getWakeup returns, null included, is stored in holder.
        holder.value = receiver.dbViewModel.alarmDao.getWakeup()
        return Unit
    }
}

/** Runs once the load finished: kind 0 handles an alarm button, kind 1 a wakeup button. */
class ActionCallback(
    val holder: ResultHolder,
    val action: String,
    val context: android.content.Context,
    val id: Int,
    val receiver: NotificationActionReceiver,
    val kind: Int
) : (Throwable?) -> Unit {
    /**
     * cause is not looked at, so the handlers also run after a failed load, with whatever holder
     * then holds.
     */
    override fun invoke(cause: Throwable?) {
        // Any kind other than 0 is handled as a wakeup button.
        if (kind == 0) {
            AlarmActionHandler(action, context, id, receiver, holder).run()
        } else {
            handleNotificationAction(action, context, id, receiver, holder)
        }
    }
}
