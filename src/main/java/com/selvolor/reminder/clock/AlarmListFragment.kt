/*
 * Shows the saved alarms in a list and schedules an alarm with the system AlarmManager. Each time
 * the fragment resumes, refreshAlarms loads every alarm from the database on the IO dispatcher,
 * copies the result into the alarms list that the lazily built adapter reads, and fades between
 * the list and the empty layout. scheduleAlarm works out the next firing time, registers an exact
 * wake-up broadcast to AlarmReceiver, and then shows a toast with the time remaining. The rest
 * ties the fragment to its generated component: the context is wrapped, the component manager is
 * created once under a lock, and injection runs once on attach.
 */
package com.selvolor.reminder.clock

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.receivers.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AlarmListFragment : Fragment(), GeneratedComponentManager {
    /**
     * Wrapper around the fragment's base context; ensureComponent creates it once and getContext
     * returns it.
     */
    private var viewComponentManager: ComponentContextWrapper? = null
    /**
     * Set by ensureComponent; when true, getContext returns the wrapper even while the base
     * context is null.
     */
    private var contextIsHilt = false

    /**
     * Written under componentLock but read without it, so it is volatile for the double-checked
     * creation in generatedComponent.
     */
    @Volatile
    private var componentManager: FragmentComponentHolder? = null
    private val componentLock = Any()
    /**
     * Both onAttach overloads call inject, and this flag makes sure fragmentComponent is built
     * only once.
     */
    private var injected = false

    lateinit var fragmentComponent: AlarmAppComponent

    /**
     * The adapter holds this same list instance, so refreshAlarms replaces its contents in place
     * instead of assigning a new list.
     */
    val alarms = arrayListOf<Alarm>()


    private lateinit var interstitialAdManager: InterstitialAdManager

    lateinit var binding: FragmentAlarmBinding
        private set

    /**
     * Loads all alarms off the main thread into a local variable, then swaps them into alarms once
     * the launched job completes and redraws the adapter. It uses binding, so it is called from
     * onResume, after the view exists.
     */
    fun refreshAlarms() {
        var alarmList: List<Alarm> = emptyList()
        lifecycleScope.launch(Dispatchers.Main) {
            alarmList = withContext(Dispatchers.IO) { AlarmDatabase.getDatabase(requireContext()).alarmDao().getAllAlarms() }
        }.invokeOnCompletion {
            // Clearing and then adding keeps the list instance that the adapter was built with.
            alarms.clear()
            alarms.addAll(alarmList)
            adapterProvider.value.notifyDataSetChanged()
            // The view being hidden fades out; then the list or the empty view is shown.
            if (alarms.isEmpty()) {
                binding.alarmsRecyclerview.animate().alpha(0.0f).setDuration(500).withEndAction {
                    binding.alarmsRecyclerview.visibility = View.GONE
                    // Alpha is reset because the else branch of an earlier refresh may have faded
                    // this view to 0.
                    binding.layout2.apply { visibility = View.VISIBLE; alpha = 1.0f }
                }
            } else {
                binding.layout2.animate().alpha(0.0f).setDuration(500).withEndAction {
                    binding.alarmsRecyclerview.apply { visibility = View.VISIBLE; alpha = 1.0f }
                    binding.layout2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Computes the next firing time in milliseconds and registers it with AlarmManager. It then
     * computes the time again with a Calendar to build the remaining-time toast.
     */
    fun scheduleAlarm(alarm: Alarm) {
        val currentTime = Calendar.getInstance()
        // Keys are the Calendar weekday constants, SUNDAY = 1 to SATURDAY = 7, which match
        // DAY_OF_WEEK.
        val daysOfWeek = mapOf(
            Calendar.SUNDAY to alarm.sunday,
            Calendar.MONDAY to alarm.monday,
            Calendar.TUESDAY to alarm.tuesday,
            Calendar.WEDNESDAY to alarm.wednesday,
            Calendar.THURSDAY to alarm.thursday,
            Calendar.FRIDAY to alarm.friday,
            Calendar.SATURDAY to alarm.saturday
        )

        // For a repeating alarm, this tries today and the next 13 days at the alarm's hour and
        // minute and takes the first enabled weekday. Today counts only if the time is not yet
        // past. Example: at Monday 08:30 with a 07:00 alarm on Monday and Wednesday, offset 0 is
        // before now, offset 1 is Tuesday, and offset 2 gives Wednesday 07:00. With any day
        // enabled, offsets 1 to 7 cover every weekday, so a match is always found.
        var nextAlarmTime = if (daysOfWeek.values.any { it }) {
            (0..13).mapNotNull {
                val testDay = currentTime.clone() as Calendar
                testDay.add(Calendar.DAY_OF_YEAR, it)
                testDay.set(Calendar.HOUR_OF_DAY, alarm.hour)
                testDay.set(Calendar.MINUTE, alarm.minute)
                testDay.set(Calendar.SECOND, 0)
                testDay.set(Calendar.MILLISECOND, 0)

                if (daysOfWeek[testDay.get(Calendar.DAY_OF_WEEK)] == true && (it != 0 || !testDay.before(currentTime))) {
                    testDay.timeInMillis
                } else {
                    null
                }
            }.firstOrNull()
        } else {
            (currentTime.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, alarm.hour)
                set(Calendar.MINUTE, alarm.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // One-time alarm: a time earlier than now today moves to tomorrow, while an equal
                // time stays today.
                if (before(currentTime)) {
                    add(Calendar.DAY_OF_YEAR, 1)
                }
            }.timeInMillis
        }

        if (nextAlarmTime != null) {
            val alarmManager =
                requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(requireActivity(), AlarmReceiver::class.java).apply {
                // The whole alarm travels as JSON in the extra, so the receiver can rebuild it.
                putExtra("alarm", AlarmSerializer().toJson(alarm))
            }
            // Request code alarmId with FLAG_UPDATE_CURRENT makes scheduling the same alarm again
            // match the existing PendingIntent and update its extras. AlarmManager then replaces
            // the earlier alarm for that PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(
                requireActivity(),
                alarm.alarmId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time and wakes the
            // device even while idle.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                nextAlarmTime,
                pendingIntent
            )

            val activity = requireActivity()

            val currentTime = Calendar.getInstance()
            val currentDayOfWeek = currentTime.get(Calendar.DAY_OF_WEEK)

            val daysOfWeek = mapOf(
                Calendar.SUNDAY to alarm.sunday,
                Calendar.MONDAY to alarm.monday,
                Calendar.TUESDAY to alarm.tuesday,
                Calendar.WEDNESDAY to alarm.wednesday,
                Calendar.THURSDAY to alarm.thursday,
                Calendar.FRIDAY to alarm.friday,
                Calendar.SATURDAY to alarm.saturday
            )

            var repeatDay = daysOfWeek.values.any { it }

            // Starts as today at the alarm time; the branch below moves it forward when needed.
            val nextAlarmTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, alarm.hour)
                set(Calendar.MINUTE, alarm.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            if (repeatDay) {
                // Offset 7 is today's weekday a week on, for when today's time has passed.
                for (i in 0..7) {
                    // Wraps the weekday number: with today Saturday (7) and i = 1, (7 + 1 - 1) % 7
                    // + 1 = 1, which is Sunday.
                    val dayToCheck =
                        (currentDayOfWeek + i - 1) % 7 + 1 // Calendar.SUNDAY to Calendar.SATURDAY
                    if (daysOfWeek[dayToCheck] == true) {
                        val potentialAlarmTime = Calendar.getInstance()
                        potentialAlarmTime.add(Calendar.DAY_OF_YEAR, i)
                        potentialAlarmTime.set(Calendar.HOUR_OF_DAY, alarm.hour)
                        potentialAlarmTime.set(Calendar.MINUTE, alarm.minute)
                        potentialAlarmTime.set(Calendar.SECOND, 0)
                        potentialAlarmTime.set(Calendar.MILLISECOND, 0)

                        // The test is strictly after now, so a time that is not later than the
                        // current moment moves on to the next enabled day.
                        if (potentialAlarmTime.after(currentTime)) {
                            nextAlarmTime.timeInMillis = potentialAlarmTime.timeInMillis
                            break
                        }
                    }
                }
            } else {
                // If not a repeating alarm, check if the alarm time has already passed today
                if (!nextAlarmTime.after(currentTime)) {
                    nextAlarmTime.add(Calendar.DAY_OF_YEAR, 1) // Move to tomorrow if time has passed
                }
            }

            // Calculate the difference in milliseconds
            val diffInMillis = nextAlarmTime.timeInMillis - currentTime.timeInMillis

            // Calculate the difference, accounting for all units
            var remainingMillis = diffInMillis

            // Whole days are removed first, so hours and minutes describe only the remainder.
            // Example: 95,400,000 ms gives 1 day and leaves 9,000,000 ms, which is 2 hours and 150
            // % 60 = 30 minutes.
            val daysDiff = TimeUnit.MILLISECONDS.toDays(remainingMillis)
            remainingMillis -= TimeUnit.DAYS.toMillis(daysDiff)

            val hoursDiff = TimeUnit.MILLISECONDS.toHours(remainingMillis) % 24
            val minutesDiff = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60

            // The message starts at the largest non-zero unit. Zero hours or minutes are left out,
            // and trim drops the trailing space they leave.
            if (daysDiff > 0) {
                val days = "$daysDiff ${getString(R.string.days)}"
                var time = ""
                if (hoursDiff > 0) {
                    val hours = "$hoursDiff ${getString(R.string.hours)}"
                    time += "$hours "
                }
                if (minutesDiff > 0) {
                    val minutes = "$minutesDiff ${getString(R.string.minutes)}"
                    time += minutes
                }
                val builder = StringBuilder()
                builder.append("${getString(R.string.alarm_set_for)}$days $time")
                val remainingTime = builder.toString().trim()
                Toast.makeText(activity, remainingTime, Toast.LENGTH_SHORT).show()
            } else if (hoursDiff > 0) {
                val hours = "$hoursDiff ${getString(R.string.hours)}"
                var minutes = ""
                if (minutesDiff > 0) minutes = "$minutesDiff ${getString(R.string.minutes)}"
                val builder = StringBuilder()
                builder.append("${getString(R.string.alarm_set_for)}$hours $minutes")
                val remainingTime = builder.toString().trim()
                Toast.makeText(activity, remainingTime, Toast.LENGTH_SHORT).show()
            } else if (minutesDiff > 0) {
                val minutes = "${getString(R.string.alarm_set_for)}$minutesDiff ${getString(R.string.minutes)}".trim()
                Toast.makeText(activity, minutes, Toast.LENGTH_SHORT).show()
            } else {
                // Reached when the alarm is under a minute away, for example 30 seconds.
                Toast.makeText(
                    activity, getString(R.string.alarm_set_for_less_than_a_minute),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Created on first access and built over the alarms list itself, so refilling that list is
     * enough before notifying.
     */
    private val adapterProvider = lazy { AlarmAdapter(alarms) }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result = super.onGetLayoutInflater(savedInstanceState)
        // The inflater's context is wrapped, so views inflated for this fragment see the component
        // wrapper.
        return result.cloneInContext(ComponentContextWrapper(result, this))
    }

    /** Lazily creates the component manager and returns its generated component. */
    override fun generatedComponent(): Any? {
        // Double-checked creation: the unlocked null test skips the lock once the manager exists.
        // The second test inside the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager =
                    createComponentManager()
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun ensureComponent() {
        if (viewComponentManager == null) {
            viewComponentManager = ComponentContextWrapper(super.getContext(), this)
            contextIsHilt = AppUtils.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /* Creates the manager that builds this fragment's component. */
    protected fun createComponentManager(): FragmentComponentHolder? {
        return FragmentComponentHolder(this)
    }

    override fun getContext(): Context? {
        // A null base context means the fragment is not attached. Unless the flag set by
        // ensureComponent is true, null is returned then.
        return if ((super.getContext() == null) && !contextIsHilt) {
            null
        } else {
            ensureComponent()
            viewComponentManager
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The default factory is passed to AdConfigProvider, whose result becomes the factory for
        // this fragment's view models.
        val unwrappedFactory = super.defaultViewModelProviderFactory
        return AdConfigProvider.getFragmentFactory(this, unwrappedFactory)
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AlarmListFragmentInjector as FragmentComponent).javaClass
            // This needs requireContext, so inject may only run once the fragment is attached.
            fragmentComponent = AlarmAppComponent(requireContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // A fragment that is reattached must still belong to the same activity.
        AppPrefs.checkState(
            viewComponentManager == null ||
                FragmentComponentHolder.unwrap(
                    viewComponentManager!!
                ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
        // This needs the activity, so it is fetched in onCreate, which comes after attach.
        interstitialAdManager = InterstitialAdManager.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentAlarmBinding.inflate(inflater, container, false)
        binding.alarmsRecyclerview.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())

            // The first access here creates the adapter over alarms, which refreshAlarms fills
            // later.
            adapter = adapterProvider.value
        }

        val marginTop = resources.getDimensionPixelSize(R.dimen.alarm_recycler_margin_top)
        // Keep the header below the status bar, plus the configured top margin
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout2) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is the status bar plus the margin, for example 63 px + 16 px = 79 px;
            // left, right and bottom keep their values.
            view.setPadding(view.paddingLeft, systemBars.top + marginTop, view.paddingRight, view.paddingBottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Reloads from the database on every resume, so the list matches the stored alarms
        // whenever the fragment returns.
        refreshAlarms()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
