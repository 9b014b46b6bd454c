/*
 * Follows phone calls through system broadcasts and, when a call ends, shows a post-call screen
 * either as an activity or as a full-screen notification. onReceive takes the dialled number from
 * the outgoing-call broadcast, then turns each phone-state broadcast into a TelephonyManager state
 * and steps a small state machine kept in static fields: ringing marks an incoming call, off-hook
 * marks an outgoing start or an answer, and idle calls openPostCallActivity. startPostCallService
 * runs on ringing and off-hook to bring up ForegroundService, or a CallPopupOverlay when the
 * service cannot run, and openPostCallActivity tears both down again. The two methods share the
 * MyApplication serviceStarted and serviceRunning flags.
 */
package com.selvolor.reminder.clock.postcall.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selvolor.reminder.clock.AppUtils;
import com.selvolor.reminder.clock.AnalyticsLogger;
import com.selvolor.reminder.clock.CallPopupOverlay;
import com.selvolor.reminder.clock.ChannelCompatHelper;
import com.selvolor.reminder.clock.ChannelConfigurator;
import com.selvolor.reminder.clock.FlowExceptionHandler;
import kotlin.jvm.internal.Intrinsics;
import com.selvolor.reminder.clock.Logger;
import androidx.core.app.NotificationCompat;
import com.selvolor.reminder.clock.NotificationChannelHelper;
import com.selvolor.reminder.clock.NotificationHelper;
import com.selvolor.reminder.clock.NotificationSideChannel;
import com.selvolor.reminder.clock.NotifyTask;
import androidx.core.content.ContextCompat;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.PlatformHelper;
import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.postcall.service.ForegroundService;

import java.util.Date;

/**
 * Call progress lives in static fields so it carries from one broadcast to the next, while the
 * instance flags are set again at the start of every onReceive.
 */
public final class CallReceiver extends BroadcastReceiver {

    /**
     * Number of the current call; cleared to null when the call goes idle, so the next call's
     * broadcasts can fill it again.
     */
    public static String savedNumber = null;
    /**
     * Set when a call rings or goes off-hook; openPostCallActivity requires it to be non-null when
     * it builds the intent.
     */
    public static Date callStartTime = null;
    public static boolean isOutgoingCall = false;
    public static boolean isIncomingCall = false;
    /**
     * Starts at -1, matching no TelephonyManager state, so the very first phone-state broadcast is
     * never dropped as a repeat.
     */
    public static int lastCallState = -1;
    /**
     * Fallback popup created by startPostCallService when the foreground service is not running;
     * openPostCallActivity removes it.
     */
    public static CallPopupOverlay overlayView = null;
    /**
     * Set while ringing; the next idle or off-hook state sends the isVoiceOptionEnabled broadcast
     * once and clears it.
     */
    public static boolean voiceOptionPending = false;
    public boolean isEnablePostCallScreen;
    public boolean isShowPostCallScreen;
    public boolean hasOverlayPermission;

    @Override
    public final void onReceive(Context context, Intent intent) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        Log.e("msgg", "onReceive call ");
        // Always true here, so only the stored setting and the overlay permission decide how the
        // post-call screen appears.
        isEnablePostCallScreen = true;
        isShowPostCallScreen = FlowExceptionHandler.checkPostCallSettings(context);
        hasOverlayPermission = Settings.canDrawOverlays(context);
        // The outgoing-call broadcast only records the dialled number; the state changes for that
        // call arrive as later phone-state broadcasts.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.NEW_OUTGOING_CALL")) {
            Bundle arg = intent.getExtras();
            Intrinsics.checkNotNull(arg);
            savedNumber = arg.getString("android.intent.extra.PHONE_NUMBER");
            Log.w("msgg", "onReceive:savedNumber " + savedNumber);
            Log.w("msgg", "onReceive: " + intent.getStringExtra("incoming_number"));
        } else {
            if (intent.getExtras() != null) {
                // A number saved from the outgoing broadcast is kept; incoming_number only fills
                // an empty slot.
                if (savedNumber == null || Intrinsics.areEqual(savedNumber, "")) {
                    savedNumber = intent.getStringExtra("incoming_number");
                }
                Log.w("msgg", "onReceive111111:savedNumber " + savedNumber);
                Bundle arg2 = intent.getExtras();
                if (arg2 != null) {
                    String state = arg2.getString(TelephonyManager.EXTRA_STATE);
                    if (state != null) {
                        Bundle arg4 = intent.getExtras();
                        Intrinsics.checkNotNull(arg4);
                        String number = arg4.getString("incoming_number");
                        Log.w("msgg", "onReceive222222:savedNumber " + number);
                        // Map the legacy broadcast state string to a TelephonyManager call state
                        int callState;
                        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                            callState = TelephonyManager.CALL_STATE_IDLE;
                        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            callState = TelephonyManager.CALL_STATE_OFFHOOK;
                        } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            callState = TelephonyManager.CALL_STATE_RINGING;
                        } else {
                            callState = TelephonyManager.CALL_STATE_IDLE;
                        }
                        Log.d("msgg", "onCallStateChanged:state " + callState);
                        // Phone-state broadcasts can repeat the same state, so a repeat is ignored
                        // to stop one call from being handled twice.
                        if (lastCallState == callState) {
                            Log.v("msgg", "current state and lastState both are same!!!");
                            return;
                        }
                        switch (callState) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                // The broadcast goes through the application context because the
                                // receiver's context is only valid during this call.
                                if (voiceOptionPending) {
                                    voiceOptionPending = false;
                                    Intent voiceIntent = new Intent("isVoiceOptionEnabled");
                                    context.getApplicationContext().sendBroadcast(voiceIntent);
                                }
                                Log.i("msgg", "onCallStateChanged:CALL_STATE_IDLE " + callState + " lastState " + lastCallState + " isIncoming-> " + isIncomingCall + " isOutgoingCall-> " + isOutgoingCall);
                                // Guards the checkNotNull in openPostCallActivity when idle
                                // arrives before any ringing or off-hook has set a start time.
                                if (callStartTime == null) {
                                    callStartTime = new Date();
                                }
                                // Both branches pick the call type from isIncomingCall alone: a
                                // missed call (ringing then idle) and an answered one both report
                                // Incoming call, and anything not marked incoming reports Outgoing
                                // call.
                                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                                    if (isIncomingCall) {
                                        String str = savedNumber;
                                        Date date = callStartTime;
                                        Date end = new Date();
                                        Log.w("msg", "onIncomingCallEnded: ");
                                        openPostCallActivity(context, str, date, end, "Incoming call");
                                    } else {
                                        String str2 = savedNumber;
                                        Date date2 = callStartTime;
                                        Date end2 = new Date();
                                        Log.w("msg", "onOutgoingCallEnded: ");
                                        openPostCallActivity(context, str2, date2, end2, "Outgoing call");
                                    }
                                } else if (isIncomingCall) {
                                    String str3 = savedNumber;
                                    Date date3 = callStartTime;
                                    Date end3 = new Date();
                                    Log.w("msg", "onIncomingCallEnded: ");
                                    openPostCallActivity(context, str3, date3, end3, "Incoming call");
                                } else {
                                    String str4 = savedNumber;
                                    Date date4 = callStartTime;
                                    Date end4 = new Date();
                                    Log.w("msg", "onOutgoingCallEnded: ");
                                    openPostCallActivity(context, str4, date4, end4, "Outgoing call");
                                }

                                // Clearing the number lets the next call take a fresh one instead
                                // of keeping this call's number.
                                savedNumber = null;
                                isIncomingCall = false;
                                isOutgoingCall = false;
                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                if (voiceOptionPending) {
                                    voiceOptionPending = false;
                                    Intent voiceIntent = new Intent("isVoiceOptionEnabled");
                                    context.getApplicationContext().sendBroadcast(voiceIntent);
                                }
                                // Starts the service or the overlay as the call becomes active;
                                // repeat calls do nothing once MyApplication.serviceStarted is
                                // set.
                                startPostCallService(context);
                                Log.i("msgg", "onCallStateChanged:CALL_STATE_OFFHOOK " + callState + "  lastState " + lastCallState + " isOutgoingCall-> " + isOutgoingCall + "  isIncomingCall-> " + isIncomingCall + " if-> " + (lastCallState != TelephonyManager.CALL_STATE_RINGING));
                                // Off-hook that does not follow ringing is the start of a call
                                // this phone placed; off-hook right after ringing means an
                                // incoming call was answered.
                                if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                                    // A post-call screen still open from the previous call is
                                    // closed before the new call is tracked.
                                    PostCallActivity offhookActivity = PostCallActivity.instance;
                                    if (offhookActivity != null) {
                                        offhookActivity.closeScreen();
                                    }
                                    // Only the first off-hook of an outgoing call sets its start.
                                    // The number comes from the phone-state extra when it carries
                                    // one; else the number saved from the outgoing broadcast stays.
                                    if (!isOutgoingCall && !isIncomingCall) {
                                        isOutgoingCall = true;
                                        isIncomingCall = false;
                                        Date date5 = new Date();
                                        callStartTime = date5;
                                        if (number != null) savedNumber = number;
                                        Log.w("msg", "onOutgoingCallStarted: " + date5);
                                        Log.d("msgg", "onCallStateChanged:PostCallActivity2 " + PostCallActivity.instance);
                                        if (isShowPostCallScreen && isEnablePostCallScreen) {
                                            AnalyticsLogger.logEvent(context, "outgoing_call", "outgoing_call", "onOutgoingCallStarted");
                                        }
                                    }
                                } else if (!isOutgoingCall) {
                                    // An answered call restarts callStartTime, so the reported
                                    // duration runs from the answer rather than from the first
                                    // ring.
                                    isIncomingCall = true;
                                    Date date6 = new Date();
                                    callStartTime = date6;
                                    if (number != null) savedNumber = number;
                                    Log.w("msg", "onIncomingCallAnswered: " + date6);
                                }

                                break;
                            case TelephonyManager.CALL_STATE_RINGING:
                                Log.i("msgg", "onCallStateChanged:CALL_STATE_RINGING " + callState + " isOutgoingCall-> " + isOutgoingCall + " isIncomingCall-> " + isIncomingCall);
                                // Marks that the next state change owes the isVoiceOptionEnabled
                                // broadcast.
                                voiceOptionPending = true;
                                startPostCallService(context);
                                PostCallActivity ringingActivity = PostCallActivity.instance;
                                if (ringingActivity != null) {
                                    ringingActivity.closeScreen();
                                }
                                // Ringing during a call already marked outgoing is not taken as a
                                // new incoming call, so the current number and start time stay.
                                if (!isOutgoingCall) {
                                    isIncomingCall = true;
                                    callStartTime = new Date();
                                    savedNumber = number;
                                    Log.d("msgg", "onCallStateChanged:postCallActivity1 " + PostCallActivity.instance);
                                    if (isShowPostCallScreen && isEnablePostCallScreen) {
                                        AnalyticsLogger.logEvent(context, "incoming_call", "incoming_call", "onIncomingCallStarted");
                                    }
                                }
                                break;
                        }

                        // Runs after every handled state, so after idle lastCallState ends as
                        // CALL_STATE_IDLE even though openPostCallActivity has just set it to -1.
                        lastCallState = callState;
                    }
                }
            }
        }
    }

    /**
     * Ends a call: shuts down the running activity, service and overlay, then shows the post-call
     * screen if settings allow, and finally resets the call flags and reschedules work. str is the
     * number, date the start, date2 the end and call_type the label passed on to PostCallActivity.
     */
    public final void openPostCallActivity(Context context, String str, Date date, Date date2, String call_type) {
        String str2;
        // A null or empty number becomes an empty string, so the extras and the log never carry
        // null.
        if (str == null || str.length() == 0) {
            str2 = "";
        } else {
            str2 = str;
        }
        Log.i("msg", "openPostCallActivity checkPermission-->> " + hasOverlayPermission + "  isEnablePostCallScreen-> " + isEnablePostCallScreen + " isShowPostCallScreen-> " + isShowPostCallScreen + " str--> " + str2 + " START_TIME " + (date != null) + " END_TIME " + (true) + "  CALL_TYPE " + call_type);
        PostCallActivity activity = PostCallActivity.instance;
        if (activity != null) {
            activity.closeScreen();
        }
        // An overlay only exists when the service did not run, so it is removed only in that case.
        if (!MyApplication.serviceRunning) {
            Logger.log("msg", "removeOverlay " + (overlayView != null) + " ");
            CallPopupOverlay callPopupOverlay = overlayView;
            if (callPopupOverlay != null) {
                callPopupOverlay.removeOverlay();
            }

        }
        try {
            // Both flags are cleared before stopping the service so that the next call's
            // startPostCallService starts again from nothing; any failure is ignored so the
            // post-call screen still follows.
            if (MyApplication.serviceStarted) {
                MyApplication.serviceStarted = false;
                if (MyApplication.serviceRunning) {
                    MyApplication.serviceRunning = false;
                    context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), ForegroundService.class));
                }

            }
        } catch (Exception unused) {
        }
        String numberMessage = "num: ".concat(str2);
        System.out.println(numberMessage);
        // The screen appears only when the stored post-call setting is on; otherwise only the
        // cleanup and reset below run.
        if (isEnablePostCallScreen && isShowPostCallScreen) {
            int call_counter = 0;
            try {
                // The stored counter is sent as it was before this call and then stored plus one,
                // for example 3 goes out as CALL_COUNTER and 4 is saved.
                call_counter = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("call_counter", 0);
            } catch (Exception unused2) {
            }
            Intent intent = new Intent(context, (Class<?>) PostCallActivity.class);
            intent.putExtra("extra_mobile_number", str2);
            // The same start time goes out as a Date under call_time and as epoch milliseconds
            // under start_time.
            intent.putExtra("call_time", date);
            Intrinsics.checkNotNull(date);
            intent.putExtra("start_time", date.getTime());
            intent.putExtra("end_time", date2.getTime());
            intent.putExtra("call_type", call_type);
            intent.putExtra("CALL_COUNTER", call_counter);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putInt("call_counter", call_counter + 1).apply();
            // With overlay permission the activity is launched straight from the receiver; without
            // it the same intent is wrapped in a full-screen notification, and
            // isOpenFromNotification tells the activity which path opened it.
            if (hasOverlayPermission) {
                intent.putExtra("isOpenFromNotification", false);
                context.startActivity(intent);
            } else {
                intent.putExtra("isOpenFromNotification", true);
                Logger.log("msg", "showPostCallNotification");
                try {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        // Earlier notifications are cleared so only the newest call's notification
                        // remains.
                        new NotificationHelper(context).manager.cancelAll();
                    }
                } catch (Exception unused3) {
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent;
                // The current time in milliseconds, cast to int, is the request code, so each
                // call's PendingIntent is a separate one carrying its own extras; Android 12 and
                // later use a different flag value than FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 67108866);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                NotificationHelper notificationHelper = new NotificationHelper(context);
                NotificationChannel notificationChannel = null;
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "PostCall").setContentTitle("See call information").setSmallIcon(R.drawable.ic_notification_phone_call).setCategory(NotificationCompat.CATEGORY_CALL).setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setPriority(NotificationCompat.PRIORITY_MAX).setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setFullScreenIntent(pendingIntent, true).setDefaults(NotificationCompat.DEFAULT_SOUND).setAutoCancel(true).setVibrate(new long[0]);
                NotificationManager notificationManager = notificationHelper.manager;
                // Channels exist only from API 26, so the PostCall channel is built, configured
                // and created there before posting.
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationBuilder.setChannelId("PostCall");
                    ChannelCompatHelper.initChannelSupport();
                    notificationChannel = ChannelConfigurator.buildChannel();
                    ChannelConfigurator.configureSound(notificationChannel);
                    ChannelConfigurator.configureLights(notificationChannel);
                    ChannelConfigurator.configureBadge(notificationChannel);
                    ChannelCompatHelper.registerChannel(notificationChannel);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannelHelper.createChannel(notificationManager, notificationChannel);
                    }
                }
                // Without the POST_NOTIFICATIONS grant nothing is posted and no analytics event is
                // logged, but the counter has already been raised.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    int notificationId = (int) System.currentTimeMillis();
                    Notification notification = notificationBuilder.build();
                    Bundle extras = notification.extras;
                    // The side-channel path hands the notification to NotificationSideChannel's
                    // handler, creating that shared manager once under the lock, and then cancels
                    // any direct post with the same id.
                    if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                        // Deliver through the side channel instead of posting directly
                        NotifyTask notifyTask = new NotifyTask(context.getPackageName(), notificationId, notification);
                        synchronized (NotificationHelper.sideChannelLock) {
                            if (NotificationHelper.sideChannelManager == null) {
                                NotificationHelper.sideChannelManager = new NotificationSideChannel(context.getApplicationContext());
                            }
                            NotificationHelper.sideChannelManager.handler.obtainMessage(0, notifyTask).sendToTarget();
                        }
                        notificationManager.cancel(null, notificationId);
                    } else {
                        notificationManager.notify(null, notificationId, notification);
                    }
                    AnalyticsLogger.logEvent(context, "Display_CallEnd_Notification", "Display_CallEnd", "Notification");
                }
            }
        }
        // Resets the call flags and lastCallState even when no screen was shown, so the next call
        // starts clean.
        isIncomingCall = false;
        isOutgoingCall = false;
        lastCallState = -1;
        AppUtils.rescheduleAll(context);
    }

    /**
     * Runs on ringing and off-hook; it does any work only while MyApplication.serviceStarted is
     * false, so it acts once per call until openPostCallActivity clears the flag.
     */
    public static void startPostCallService(Context context) {
        boolean startService;
        if (!MyApplication.serviceStarted) {
            MyApplication.serviceRunning = false;
            // From Android 13 the service is started only when notifications may be posted;
            // earlier versions always try.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startService = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
            } else {
                startService = true;
            }
            if (startService) {
                // serviceStarted is set before the attempt, so even a failed start is not retried
                // on the next state change.
                MyApplication.serviceStarted = true;
                try {
                    context.startService(new Intent(context, ForegroundService.class));
                    MyApplication.serviceRunning = true;
                } catch (Exception e) {
                    // If startService throws, API 26 and later try once more through
                    // PlatformHelper.startForegroundIntent; below API 26 serviceRunning stays
                    // false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            PlatformHelper.startForegroundIntent(context.getApplicationContext(), new Intent(context.getApplicationContext(), ForegroundService.class));
                            MyApplication.serviceRunning = true;
                        } catch (Exception e2) {
                            Log.e("msg", "startService CALL Exception e1 " + e2.getMessage());
                            MyApplication.serviceRunning = false;
                        }
                    }
                }
            } else {
                MyApplication.serviceRunning = false;

            }
            // When the service could not run, the overlay takes its place if overlay permission is
            // granted; otherwise neither shows.
            if (!MyApplication.serviceRunning) {
                startService = Settings.canDrawOverlays(context);
            } else {
                startService = false;
            }
            if (startService) {
                // Setting serviceStarted here keeps a later call from adding a second overlay
                // during the same call.
                MyApplication.serviceStarted = true;
                CallPopupOverlay callPopupOverlay = new CallPopupOverlay(context);
                overlayView = callPopupOverlay;
                callPopupOverlay.showOverlay();
            }

        }
    }
}
