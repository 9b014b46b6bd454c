/*
 * Builds one dependency on demand, chosen by the case id fixed at construction. Each case casts
 * the stored receiver to the type it expects, and most cases construct an adapter, a model or a
 * system service from it. Case 9 instead registers a lifecycle observer and returns Unit. A
 * receiver of the wrong type for its case throws ClassCastException.
 */
package com.selvolor.reminder.clock

import android.content.Context
import android.view.WindowManager
import com.selvolor.reminder.clock.view.activities.LanguageActivity
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity
import com.selvolor.reminder.clock.view.activities.clock.SelectTimeZoneActivity
import com.selvolor.reminder.clock.view.activities.reminder.ReminderActivity
import java.util.ArrayList
import androidx.lifecycle.LifecycleOwner as ObservedLifecycleOwner

internal class SwitchingProvider(
    val receiver: Any,
    val caseId: Int
) : () -> Any {

    override fun invoke(): Any {
        val receiver = receiver
        // Any id outside 0 through 10, negatives included, falls to the sleep sounds case.
        return when (caseId) {
            0 -> {
                val u = receiver as AlarmListFragment
                AlarmAdapter(u.alarms)
            }

            1 -> {
                val u = receiver as AlarmSoundActivity
                val obj = UiActionHandler(u, 0)
                val p0: AlarmSoundAdapter = AlarmSoundAdapter()
                p0.activity = u
                p0.callback = obj
                p0.items = ArrayList()
                // The adapter starts with an empty list and selectedPosition -1, an index no list
                // row can have.
                p0.selectedPosition = -1
                p0
            }

            2 -> {
                val context = (receiver as ContextHolder).context
                // Returns the system WindowManager from the holder's context instead of building a
                // new object.
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }

            3 -> {
                val u = receiver as ClockFragment
                // requireActivity throws if the fragment is not attached, so this case and case 7
                // need an attached fragment.
                ClockAdapter(u.requireActivity())
            }

            4 -> {
                val u = receiver as EditTimerActivity
                EditTimerAdapter(
                    u,
                    EditTimerHelper(u, 2),
                    AlarmListAdapterProvider(u, 1)
                )
            }

            5 -> {
                val u = receiver as LanguageActivity
                LanguageAdapter().apply {
                    this.activity = u
                    this.callback = UiActionHandler(u, 4)
                    // Fields are set after construction, and the adapter starts with an empty item
                    // list.
                    this.items = ArrayList()
                }
            }

            6 -> {
                val u = receiver as ReminderActivity
                ReminderAdapter(
                    u,
                    AlarmListAdapterProvider(u, 2),
                    ReminderActionHandler(u, 0)
                )
            }

            7 -> {
                val u = receiver as ReminderListFragment
                ReminderAdapter(
                    u.requireActivity(),
                    AlarmListAdapterProvider(u, 3),
                    ReminderListCallback(u, 0)
                )
            }

            8 -> {
                val u = receiver as ComponentOwner
                ComponentResolver.resolve(u)
            }

            9 -> {
                val u = receiver as ObservedLifecycleOwner
                // Each call adds another observer, so invoking this provider twice registers two
                // observers.
                u.lifecycle.addObserver(LifecycleObserverImpl(u, 0))
                Unit
            }

            10 -> {
                val u = receiver as SelectTimeZoneActivity
                TimeZoneModel(u, TypeCheckAction(0))
            }

            else -> {
                val u = receiver as SleepSoundsActivity
                SleepSoundsAdapter(
                    u,
                    UiActionHandler(u, 7)
                )
            }
        }
    }
}
