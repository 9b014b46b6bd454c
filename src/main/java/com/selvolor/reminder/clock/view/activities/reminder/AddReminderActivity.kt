/*
 * Lets the user create a new reminder or edit an existing one, and schedules the alarm that
 * delivers it. When the intent carries the "edit" flag, onCreate rebuilds the reminder from its
 * JSON extra and fills the form from it. Otherwise it takes the type from the intent and starts
 * from the current time. The selected time and sound stay in public fields (soundUri,
 * reminderTime, hour, minute, reminder), and numbered ReminderClickListener handlers and the
 * ringtone result launcher share them through this activity. scheduleAlarm packs a reminder into a
 * broadcast for ReminderReceiver and sets an exact wake-up alarm for it.
 */
package com.selvolor.reminder.clock.view.activities.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import com.selvolor.reminder.clock.ActivityAddReminderBinding
import com.selvolor.reminder.clock.AdConfigProvider
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.AppBaseActivity
import com.selvolor.reminder.clock.BannerAdHelper
import com.google.gson.reflect.TypeToken
import com.selvolor.reminder.clock.CarouselAdapter
import com.selvolor.reminder.clock.CarouselItemTransformer
import com.selvolor.reminder.clock.InterstitialAdManager
import com.selvolor.reminder.clock.ItemScaleAnchor
import com.selvolor.reminder.clock.ListUtils
import com.selvolor.reminder.clock.MultiTaskHandler
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.ReminderClickListener
import androidx.activity.result.contract.ActivityResultContracts
import com.selvolor.reminder.clock.WindowInsetsHelper
import androidx.activity.enableEdgeToEdge
import com.selvolor.reminder.clock.model.CarouselItem
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.receivers.ReminderReceiver
import java.text.SimpleDateFormat
import java.util.Locale

class AddReminderActivity : AppBaseActivity() {
    /**
     * Assigned in onCreate, so getBinding throws UninitializedPropertyAccessException if it is
     * called before onCreate.
     */
    private lateinit var binding: ActivityAddReminderBinding
    private var settingsStore: AlarmAppComponent? = null
    companion object {
        /**
         * Shared default of 0 for the type, time, hour and minute fields below.
         */
        const val NO_VALUE = 0
        /**
         * Static, so it can be called without an instance of this activity; reminderId identifies
         * the alarm and triggerTime is epoch milliseconds.
         */
        fun scheduleAlarm(
            context: Context,
            reminder: ReminderItem.Reminder,
            triggerTime: Long,
            reminderId: Long,
            vibrate: Boolean,
            message: String
        ) {
            val gson = AlarmSerializer()
            // ReminderReceiver gets the reminder twice: as separate extras and as the full
            // serialized object, which edit mode reads back in the same JSON form.
            val intent = Intent(context, ReminderReceiver::class.java).apply {
                putExtra("title", "Reminder")
                putExtra("message", message)
                putExtra("reminderId", reminderId)
                putExtra("vibrate", vibrate)
                putExtra("reminder", gson.serialize(reminder))
            }

            // The request code is reminderId.toInt(), so ids that differ only above 32 bits
            // collide; for example, 4294967297L and 1L both give 1. Because of
            // FLAG_UPDATE_CURRENT, scheduling again with the same id replaces the extras of the
            // existing PendingIntent rather than adding a second one. FLAG_IMMUTABLE states the
            // mutability that Android 12 and later require.
            val pendingIntent = PendingIntent.getBroadcast(
                context, reminderId.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP reads triggerTime as wall-clock time and wakes the device, and this call
            // fires even in Doze. On Android 12 and later, exact alarms need the exact-alarm
            // permission, or the call throws SecurityException.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
        }
    }

    private var reminderType = NO_VALUE
    /**
     * Starts as the system default alarm ringtone, which can be null. Edit mode and the ringtone
     * picker result replace it.
     */
    var soundUri: Uri? = null
    /**
     * Epoch milliseconds of the chosen date and time.
     */
    var reminderTime: Long = NO_VALUE.toLong()
    @JvmField
    var hour = NO_VALUE
    @JvmField
    var minute = NO_VALUE
    private var isEditMode = false
    var reminder: ReminderItem.Reminder? = null
    private var adManager: InterstitialAdManager? = null
    private val tag = "AddReminderActivity"
    fun getBinding(): ActivityAddReminderBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAddReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mainView: View = findViewById(R.id.main)
        WindowInsetsHelper.setInsetsListener(mainView, MultiTaskHandler(1))
        BannerAdHelper.loadBanner(this, binding.adContainer, binding.adDivider, binding.adDivider1, AdConfigProvider.getBannerAdUnitId(this))
        adManager = InterstitialAdManager.getInstance(this)
        // This default stays in place only when the activity is creating a new reminder.
        soundUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM)
        isEditMode = intent.getBooleanExtra("edit", false)
        if (isEditMode) {
            // The reminder comes in as JSON in the "reminder" extra; if it is missing or fails to
            // parse, reminder is null and the let block is skipped.
            reminder = AlarmSerializer().deserialize(
                intent.getStringExtra("reminder"),
                object : TypeToken<ReminderItem.Reminder?>() {
                }.type
            ) as ReminderItem.Reminder?
            Log.e(tag, "reminder: $reminder")
            // When reminder is null, type, hour, minute and time keep their 0 defaults, and the
            // date and time labels stay unset.
            reminder?.let { 
                // These !! calls throw NullPointerException if the stored reminder has no type or
                // vibrate value.
                reminderType = it.type!!
                soundUri = Uri.parse(it.soundUri)
                // getRingtone can return null, for example for a sound that is no longer
                // available, and then the label falls back to "Default Ringtone".
                binding.alarmSound.setText(
                    RingtoneManager.getRingtone(this, Uri.parse(it.soundUri))
                        ?.getTitle(this) ?: "Default Ringtone"
                )
                binding.vibrationSwitch.isChecked = it.vibrate!!
                binding.reminderText.setText(it.title)
                reminderTime = it.time
                binding.selectedDate.setText(SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    .format(it.time))
                binding.selectedTime.setText(SimpleDateFormat("hh:mm a", Locale.getDefault())
                    .format(it.time))
                // "HH" is the 24-hour field (0–23), as the time picker and ClickDispatcher use.
                hour = SimpleDateFormat("HH", Locale.getDefault()).format(reminderTime).toInt()
                minute = SimpleDateFormat("mm", Locale.getDefault()).format(reminderTime).toInt()
            }
        } else {
            reminderType = intent.getIntExtra("type", NO_VALUE)
            // The date and time labels show the current moment, but hour and minute are preset to
            // 12:00. Opened at 09:41, for example, the label reads "09:41 AM" while hour is 12 and
            // minute is 0.
            reminderTime = System.currentTimeMillis()
            hour = 12
            minute = NO_VALUE
            binding.selectedDate.setText(
                SimpleDateFormat(
                    "dd MMM yyyy",
                    Locale.getDefault()
                ).format(reminderTime)
            )
            binding.selectedTime.setText(
                SimpleDateFormat("hh:mm a", Locale.getDefault())
                    .format(reminderTime)
            )
        }

        // The number passed to each ReminderClickListener selects its action: 0 for close here,
        // then 1 to 5 for the sound, date, save, vibration and time rows below.
        binding.closeButton.setOnClickListener(ReminderClickListener(
            this,
            0
        ))

        // The order of this list is the mapping between carousel positions and reminder types used
        // by scrollToPosition below.
        val items: MutableList<CarouselItem?> = ListUtils.toList(
            CarouselItem(R.drawable.ic_birthday, getString(R.string.birthday)),
            CarouselItem(R.drawable.ic_important, getString(R.string.important)),
            CarouselItem(R.drawable.ic_medicine, getString(R.string.medicine)),
            CarouselItem(R.drawable.ic_event, getString(R.string.event)),
            CarouselItem(R.drawable.ic_exam, getString(R.string.exam)),
            CarouselItem(R.drawable.ic_date, getString(R.string.date)),
            CarouselItem(R.drawable.ic_meal, getString(R.string.meal)),
            CarouselItem(R.drawable.ic_exercise, getString(R.string.exercise)),
        )
        binding.carousel.adapter = CarouselAdapter(items)
        // Keeps three items on each side laid out, so neighbouring categories stay visible next to
        // the centred one.
        binding.carousel.setOffscreenItems(3);
        val transformer = CarouselItemTransformer()
        transformer.startAnchor = ItemScaleAnchor(0, -1, 2)
        transformer.endAnchor = ItemScaleAnchor(1, -1, 2)
        transformer.secondaryScale =  0.2f
        // These assignments replace the values set just above, so the transformer ends up with
        // primaryScale 0.8, secondaryScale 1.05 - 0.8 = 0.25, and the second endAnchor.
        transformer.apply {
            primaryScale = 0.8f
            startAnchor = ItemScaleAnchor(0, -1, 2)
            endAnchor = ItemScaleAnchor(1, -2, 2)
            secondaryScale =  1.05f - primaryScale
        }
        binding.carousel.setItemTransformer(transformer)
        // Type n selects item n-1 in the list above, so types count from 1 in the order birthday,
        // important, medicine and so on. With no "type" extra (0) the first item is shown.
        binding.carousel.scrollToPosition((reminderType - 1).coerceAtLeast(0))

        binding.reminderAlarmSound.setOnClickListener(ReminderClickListener(
            this,
            1
        ))
        binding.reminderDate.setOnClickListener(ReminderClickListener(
            this,
            2
        ))
        binding.saveButton.setOnClickListener(ReminderClickListener(
            this,
            3
        ))

        binding.vibrationLayout.setOnClickListener(ReminderClickListener(
            this,
            4
        ))

        binding.reminderTimeLayout.setOnClickListener(ReminderClickListener(
            this,
            5
        ))
    }

    private var isFirstRun = true
    /**
     * It is created as a property initializer, so it is registered before the activity starts,
     * which registerForActivityResult requires. It is public so that click handlers can launch the
     * ringtone picker through it.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? -> result?.let {
        // A result with no data, or with no picked URI, sets soundUri to null.
        soundUri = it.getData()?.let { data -> IntentCompat.getParcelableExtra(data, RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java) }
        // The label shows the picked ringtone's title, or "Default Ringtone" when soundUri is null
        // or the ringtone cannot be loaded.
        binding.alarmSound.text = soundUri?.let { uri -> RingtoneManager.getRingtone(this, uri)?.getTitle(this) } ?: "Default Ringtone" }
    }
}
