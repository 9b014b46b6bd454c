package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.receivers.AlarmReceiver
import com.selvolor.reminder.clock.receivers.WakeupAlarmReceiver
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity

/**
 * One listener per button; caseId picks the action: 0 and 1 dismiss (1 also cancels the reminder
 * notification), 2 snoozes an alarm, 3 dismisses an alarm, 4 snoozes a wakeup, and any other value
 * dismisses a wakeup.
 */
class AlarmActionListener(
    private val activity: AlarmActivity,
    private val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                /**
                 * Thực hiện các bước sau:
                 *  - Kiểm tra xem rung có đang chạy không (VibrationState.isVibrating),
                 *    nếu có thì dừng rung.
                 *  - Đóng Activity (finish).
                 */
                Log.e( "TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e( "TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                // Vibration state is shared across screens, so the flag is reset together with the
                // cancel to keep it matching the vibrator.
                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                activity.finish()
            }
            1 -> {
                /**
                 * Thực hiện các bước sau:
                 *  - Hủy thông báo reminder hiện tại (NotificationManager.cancel)
                 *  - Kiểm tra rung, nếu đang rung thì dừng lại.
                 *  - Đóng Activity (finish).
                 */

                val notificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The reminder notification is posted under reminderId; this throws if the
                // activity has no reminder.
                notificationManager.cancel(activity.reminder!!.reminderId.toInt())
                Log.e( "TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e( "TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                activity.finish()
            }
            2 -> {
                /**
                 * Xử lý sự kiện khi người dùng bấm nút "Snooze".
                 *
                 * Thực hiện các bước sau:
                 *  - Tính toán thời gian báo thức tiếp theo sau số phút snooze của
                 * báo thức hiện tại.
                 *  - Đặt lại báo thức bằng AlarmManager với thời gian mới.
                 *  - Hủy thông báo báo thức hiện tại.
                 *  - Đóng Activity, tắt âm báo thức.
                 *  - Hiện Toast thông báo số phút báo thức bật lại.
                 */

                activity.alarm?.let {
                    // The minutes-to-milliseconds product is computed in Int before it is added to
                    // the Long time; for example, 10 minutes gives 600000 ms after now.
                    val snoozeTime =
                        System.currentTimeMillis() + (it.snoozeMin * 60 * 1000)
                    val alarmManager =
                        activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent =
                        Intent(activity, AlarmReceiver::class.java)
                    intent.putExtra("alarm", AlarmSerializer().serialize(it))
                    // Using alarmId as the request code with FLAG_UPDATE_CURRENT reuses this
                    // alarm's pending broadcast and replaces its extras, so snoozing again moves
                    // one alarm rather than adding another. API 31+ requires a mutability flag.
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity,
                        it.alarmId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // RTC_WAKEUP uses wall-clock time and wakes the device; AllowWhileIdle lets it
                    // fire in Doze. Without exact-alarm permission (Android 12+) it is set inexactly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozeTime, pendingIntent)
                    else alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        snoozeTime,
                        pendingIntent
                    )
                    (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                        it.alarmId
                    )
                    // finish() only requests closing, so the Toast below still shows with this
                    // context.
                    activity.finish()

                    // 60 is worded as an hour; every other value is shown in minutes.
                    if (it.snoozeMin == 60) {
                        Toast.makeText(activity, "Snoozed for 1 hour", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Snoozed for ${it.snoozeMin} minutes",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // These run even when alarm is null, so the sound stops and the screen closes
                // either way.
                activity.stopAlarmSound()
                activity.finish()
            }
            3 -> {
                /**
                 * Tắt báo thức hiện tại.
                 *
                 * Thực hiện các bước sau:
                 *  - Hủy thông báo báo thức hiện tại.
                 *  - Kiểm tra các ngày trong tuần được bật (Sunday, Monday,... Saturday).
                 *  - Nếu có bất kỳ ngày bật nào thì đặt lại (schedule) báo thức.
                 *  - Nếu tất cả các ngày đều tắt thì cập nhật trạng thái báo thức trên database vào "disabled".
                 *  - Dừng rung nếu đang rung.
                 *  - Đóng Activity.
                 */
                (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                    activity.alarm!!.alarmId
                )
                // Only the values are checked; true when at least one weekday is set.
                val hasRepeatDay = mapOf(
                    1 to activity.alarm!!.sunday,
                    2 to activity.alarm!!.monday,
                    3 to activity.alarm!!.tuesday,
                    4 to activity.alarm!!.wednesday,
                    5 to activity.alarm!!.thursday,
                    6 to activity.alarm!!.friday,
                    7 to activity.alarm!!.saturday
                ).values.any { it }

                // A repeating alarm is scheduled again. A one-time alarm is marked disabled in the
                // database instead.
                if (hasRepeatDay) {
                    // Reschedule alarm
                    val alarm =
                        activity.alarm!!

                    // From API 31, exact alarms need user permission. Without it the alarm is not
                    // rescheduled here; the user is sent to the settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val alarmManager =
                            activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (alarmManager.canScheduleExactAlarms()) {
                            activity.scheduleAlarm(alarm)
                        } else {
                            val intent =
                                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                            Toast.makeText(
                                activity,
                                activity.getString(
                                    R.string.please_allow_exact_alarms_for_this_app
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                            // Started before finish() so settings opens over the closing alarm
                            // screen.
                            activity.startActivity(intent)

                        }
                    } else {
                        activity.scheduleAlarm(alarm)
                    }
                } else {
                    // không còn ngày lặp lại nào thì đặt state false
                        activity.dbViewModel
                            .updateAlarmState(
                                activity.alarm!!.alarmId, false
                            )
                }

                Log.e( "TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e( "TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                activity.finish()
            }
            4 -> {
                /**
                 * Hoãn (snooze) báo thức wakeup.
                 *
                 * Thực hiện các bước sau:
                 * 1. Tính toán thời gian snooze:
                 *    - Lấy thời gian hiện tại + số phút snooze → snoozeTime.
                 *
                 * 2. Đặt lại báo thức (Wakeup) qua AlarmManager:
                 *    - Tạo Intent cho WakeupAlarmReceiver và gửi dữ liệu Wakeup qua Serializer.
                 *    - Đặt PendingIntent với thời gian snoozeTime.
                 *    - Sử dụng setExactAndAllowWhileIdle để đảm bảo chính xác trong chế độ Doze.
                 *
                 * 3. Hủy thông báo hiện tại:
                 *    - Gọi NotificationManager để cancel thông báo báo thức.
                 *
                 * 4. Đóng Activity và dừng âm báo thức:
                 *    - Gọi activity.finish() để đóng màn hình.
                 *    - Gọi stopAlarmSound() để dừng âm báo thức.
                 *
                 * 5. Hiển thị Toast thông báo báo thức đã được snooze:
                 *    - Nếu snoozeMin == 60 → "Snoozed for 1 hour"
                 *    - Còn lại → "Snoozed for X minutes"
                 */
                activity.wakeup?.let {
                    // Same as the alarm snooze: 5 minutes gives now + 300000 ms.
                    val snoozeTime =
                        System.currentTimeMillis() + (it.snoozeMin * 60 * 1000)
                    val alarmManager =
                        activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent =
                        Intent(activity, WakeupAlarmReceiver::class.java)
                    intent.putExtra("wakeup", AlarmSerializer().serialize(it))
                    // wakeupId is both the request code and the notification id, so the
                    // notification cancelled below is the one for this wakeup.
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity,
                        it.wakeupId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // Without exact-alarm permission (Android 12+) the snooze is set inexactly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozeTime, pendingIntent)
                    else alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        snoozeTime,
                        pendingIntent
                    )
                    (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                        it.wakeupId
                    )
                    activity.finish()
                    if (it.snoozeMin == 60) {
                        Toast.makeText(activity, "Snoozed for 1 hour", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Snoozed for ${it.snoozeMin} minutes",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Runs even when wakeup is null, so sound and vibration always stop.
                activity.stopAlarmSound()
                Log.e( "TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e( "TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                activity.finish()
            }
            else -> {
                /**
                 * Tắt báo thức wakeup hiện tại.
                 *
                 * Thực hiện các bước sau:
                 * 1. Hủy thông báo hiện tại:
                 *    - Gọi NotificationManager để cancel thông báo báo thức.
                 *
                 * 2. Đặt lại báo thức (Wakeup) qua AlarmManager nếu hỗ trợ:
                 *    - Kiểm tra phiên bản Android:
                 *        - Nếu API >= 31 (Android 12+): kiểm tra canScheduleExactAlarms().
                 *          + Nếu cho phép: gọi activity.scheduleWakeup(wakeup).
                 *          + Nếu không: hiện Toast và mở Settings để yêu cầu quyền chính xác.
                 *        - Nếu API < 31: gọi activity.scheduleWakeup(wakeup) trực tiếp.
                 *
                 * 3. Dừng rung (nếu đang rung):
                 *    - Gọi VibrationState.vibrator?.cancel()
                 *    - Đặt VibrationState.isVibrating = false
                 *
                 * 4. Đóng Activity bằng finish().
                 */
                (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                    activity.wakeup!!.wakeupId
                )
                // Throws if there is no wakeup; the notification line above already needs it.
                val wakeup: Wakeup = activity.wakeup!!

                // Unlike alarms, a wakeup is always scheduled again; there is no disabled state
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager =
                        activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (alarmManager.canScheduleExactAlarms()) {
                        activity.scheduleWakeup(wakeup)
                    } else {
                        val intent =
                            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        Toast.makeText(
                            activity,
                            activity.getString(
                                R.string.please_allow_exact_alarms_for_this_app
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                        activity.startActivity(intent)

                    }
                } else {
                    activity.scheduleWakeup(wakeup)

                }

                Log.e( "TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e( "TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                activity.finish()
            }
        }
    }

}
