/*
 * Robolectric tests of call tracking: the phone-state receiver, the foreground service and in-call
 * overlay, the post-call screen and its tabs, the job and call-screening services, and push
 * notifications. Calls are driven by phone-state broadcasts sent through phone, which idles the
 * main looper so the receiver acts before assertions run. A local contacts provider answers name
 * lookups. setUp grants permissions and resets the receiver's static call state, which would
 * otherwise carry from one test into the next. Results are read from started services and
 * activities, posted notifications, window-manager views and two preference files.
 */
package com.selvolor.reminder.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.ContactsContract;
import android.telecom.CallScreeningService;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.selvolor.reminder.clock.postcall.receiver.CallReceiver;
import com.selvolor.reminder.clock.postcall.service.Con_Calls_info_service;
import com.selvolor.reminder.clock.postcall.service.ForegroundService;
import com.selvolor.reminder.clock.postcall.service.MyJobService;
import com.selvolor.reminder.clock.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PostCallJobsTest {
    /**
     * The only number the local contacts provider resolves to a name.
     */
    private static final String NUMBER = "5551234";
    /**
     * TelephonyManager's state strings, given short names because the tests send them in
     * sequences.
     */
    private final String RINGING = TelephonyManager.EXTRA_STATE_RINGING;
    private final String OFFHOOK = TelephonyManager.EXTRA_STATE_OFFHOOK;
    private final String IDLE = TelephonyManager.EXTRA_STATE_IDLE;
    private Application app;

    /** The contacts app's PhoneLookup: one contact, "Ann Smith", on NUMBER. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any query with a single display-name column. It adds the one row only when the
         * URI's last segment is NUMBER, so every other number finds no contact.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            if (NUMBER.equals(uri.getLastPathSegment())) c.addRow(new Object[]{"Ann Smith"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Notifications are granted here so the receiver starts its service on ringing; the denied
        // case revokes this permission itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
        // Overlays are allowed by default; one test turns this off to reach the notification path.
        ShadowSettings.setCanDrawOverlays(true);
        // Routes PhoneLookup queries for the contacts authority to the provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The call state lives in statics, which outlive a test
        CallReceiver.lastCallState = -1;
        CallReceiver.savedNumber = null;
        CallReceiver.callStartTime = null;
        CallReceiver.overlayView = null;
        CallReceiver.isIncomingCall = CallReceiver.isOutgoingCall = CallReceiver.voiceOptionPending = false;
        // The application's service flags are static too, and are cleared for the same reason.
        MyApplication.serviceStarted = MyApplication.serviceRunning = false;
        // Cleared so that checking a built post-call screen against instance proves the screen
        // registered itself.
        PostCallActivity.instance = null;
    }

    /**
     * Sends one phone-state change, with the caller's number only when given. It then idles the
     * main looper so the registered receiver has handled the change before the caller asserts.
     */
    private void phone(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The running count of handled calls kept in the "Prefs" file, read as 0 before any call.
     */
    private int callCounter() {
        return app.getSharedPreferences("Prefs", 0).getInt("call_counter", 0);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Builds the post-call screen without running a call: now as call time, a 0 to 5000 ms span
     * and an outgoing type.
     */
    private Intent postCallIntent(String number) {
        return new Intent(app, PostCallActivity.class).putExtra("extra_mobile_number", number)
                .putExtra("call_time", new Date()).putExtra("start_time", 0L).putExtra("end_time", 5000L)
                .putExtra("call_type", "Outgoing call");
    }

    @Test
    public void callSequenceOpensPostCallScreenWithContactNameAndDuration() {
        // Ringing starts the foreground service that carries the in-call overlay.
        phone(RINGING, NUMBER);
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        phone(OFFHOOK, NUMBER);
        // Set after off-hook so the length is known: 83 s gives 1:23 at idle.
        CallReceiver.callStartTime = new Date(System.currentTimeMillis() - 83_000); // answered 83 s ago
        phone(IDLE, NUMBER);

        // Idle ends the call: the post-call screen starts, the foreground service is stopped and
        // the counter becomes 1.
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCallActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, callCounter());
        // the job that keeps CallReceiver registered is scheduled again
        assertEquals(MyJobService.class.getName(),
                app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());

        PostCallActivity a = Robolectric.buildActivity(PostCallActivity.class, post).setup().get();
        assertEquals("Ann Smith", text(a, R.id.callerName));
        // Allows for the seconds the test itself may take, so anything from 1:23 to 1:29 matches.
        assertTrue(text(a, R.id.callerDuration), text(a, R.id.callerDuration).matches("1:2[3-9]"));
        // The time label shows the call_time extra as 12-hour hh:mm, compared in a US locale.
        assertEquals(new SimpleDateFormat("hh:mm", Locale.US).format((Date) post.getSerializableExtra("call_time")),
                text(a, R.id.callerTime));
        // Ringing before off-hook made this an incoming call.
        assertEquals("Incoming call", text(a, R.id.callerType));
        // The built screen publishes itself in the static instance field.
        assertEquals(a, PostCallActivity.instance);
    }

    @Test
    public void callServiceShowsNotificationAndOverlayWithQuickActions() {
        // Started directly, with no call broadcast, to test the service on its own.
        ServiceController<ForegroundService> c = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        ForegroundService s = c.get();
        // Its foreground notification is titled This Call.
        assertEquals("This Call", shadowOf(s).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        CallPopupOverlay overlay = s.getOverlay();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The overlay's view is added to the window manager as its own window.
        assertTrue(windows.getViews().contains(overlay.mainView));

        View root = overlay.mainView;
        // The mute and speaker buttons turn on the AudioManager's microphone mute and
        // speakerphone.
        root.findViewById(R.id.ivMute).performClick();
        root.findViewById(R.id.ivSpeaker).performClick();
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertTrue(audio.isMicrophoneMute());
        assertTrue(audio.isSpeakerphoneOn());
        // the call left ringing: the overlay shows its call controls
        app.sendBroadcast(new Intent("isVoiceOptionEnabled"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.callControls).getVisibility());
        // dragging the header moves the window
        View header = root.findViewById(R.id.overlayHeader);
        // Down at y 100, then moved to y 160: the 60 px drag becomes the window's y.
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 160, 0));
        assertEquals(60, ((WindowManager.LayoutParams) root.getLayoutParams()).y);

        // Destroying the service removes its overlay window.
        c.destroy();
        assertFalse(windows.getViews().contains(overlay.mainView));
    }

    @Test
    public void withoutOverlayPermissionPostCallNotificationIsPosted() {
        // Without the overlay right, the call ends in a notification instead of the post-call
        // screen.
        ShadowSettings.setCanDrawOverlays(false);
        phone(RINGING, NUMBER);
        phone(IDLE, NUMBER);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        // Posted on the PostCall channel, its tap intent opens the post-call screen marked as
        // opened from the notification and carrying the number.
        assertEquals("PostCall", n.getChannelId());
        assertEquals("See call information", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PostCallActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isOpenFromNotification", false));
        assertEquals(NUMBER, open.getStringExtra("extra_mobile_number"));
        // The call is counted even though no screen opened.
        assertEquals(1, callCounter());
    }

    @Test
    public void withoutNotificationPermissionReceiverShowsOverlayItself() {
        // Without notification rights the receiver starts no foreground service and draws the
        // overlay itself, keeping it in CallReceiver.overlayView.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        phone(RINGING, NUMBER);
        assertNull(shadowOf(app).getNextStartedService());
        View overlay = CallReceiver.overlayView.mainView;
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        assertTrue(windows.getViews().contains(overlay));
        phone(IDLE, NUMBER);
        // Idle removes that overlay window and starts the post-call screen.
        assertFalse(windows.getViews().contains(overlay));
        assertEquals(PostCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postCallTabsOfferQuickMessagesAndOptions() {
        PostCallActivity a = Robolectric.buildActivity(PostCallActivity.class, postCallIntent(NUMBER)).setup().get();
        // Idled so the pager's fragments and lists exist before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = a.findViewById(R.id.tbCallerCategory);
        assertEquals(2, tabs.getTabCount());
        assertEquals(a.getString(R.string.tab_messages), tabs.getTabAt(0).getText().toString());
        assertEquals(a.getString(R.string.tab_options), tabs.getTabAt(1).getText().toString());

        // quick messages: a preset reply, then a typed one, go out by SMS
        RecyclerView replies = a.findViewById(R.id.rvClipboard);
        // Position 0 is the first preset reply; tapping it opens an sms: intent with that text as
        // sms_body.
        replies.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertEquals(a.getString(R.string.quick_reply_1), sms.getStringExtra("sms_body"));
        ((EditText) a.findViewById(R.id.edtMsg)).setText("On my way");
        // The send icon appears once the message box has text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.icSend).getVisibility());
        a.findViewById(R.id.icSend).performClick();
        assertEquals("On my way", shadowOf(a).getNextStartedActivity().getStringExtra("sms_body"));

        // options: contact, SMS, mail
        tabs.getTabAt(1).select();
        // Lets the options page be created after the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.edit_icon).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        // Editing the contact uses the insert-or-edit intent, with the caller's number prefilled
        // as PHONE.
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, edit.getAction());
        assertEquals(NUMBER, edit.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        a.findViewById(R.id.message_icon).performClick();
        assertEquals("sms:", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.mail_icon).performClick();
        assertEquals("mailto", shadowOf(a).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void homeClosesPostCallScreen() {
        ActivityController<PostCallActivity> c = Robolectric.buildActivity(PostCallActivity.class, postCallIntent(NUMBER)).setup();
        // The system sends this broadcast with reason homekey when Home is pressed; the screen
        // finishes and clears instance.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        assertNull(PostCallActivity.instance);
    }

    @Test
    public void jobServiceKeepsCallReceiverRegistered() {
        // Creating the service, before any job starts, registers its CallReceiver for phone-state
        // changes.
        ServiceController<MyJobService> c = Robolectric.buildService(MyJobService.class).create();
        CallReceiver receiver = c.get().callReceiver;
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver
                && w.intentFilter.hasAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)));
        // the started job keeps running, so the receiver keeps listening
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("job_scheduler_source", 1);
        // JobParameters is built directly through its constructor. onStartJob returning true means
        // the job keeps running until it is finished, and the shadow confirms it was not finished.
        assertTrue(c.get().onStartJob(new JobParameters(null, null, 1001, extras, null, null, 0, false, false, false, null, null, null)));
        assertFalse(shadowOf(c.get()).getIsJobFinished());
        c.destroy();
        // Destroying the service unregisters that receiver.
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver));
    }

    @Test
    public void screeningLetsCallThroughAndHandsNumberOn() {
        Con_Calls_info_service s = Robolectric.setupService(Con_Calls_info_service.class);
        // Screens an incoming call from NUMBER, built with Robolectric's call-details builder.
        s.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:" + NUMBER)).build());
        CallScreeningService.CallResponse r = ((ShadowCallScreeningService) Shadow.extract(s))
                .getLastRespondToCallInput().get().getCallResponse();
        // The response lets the call ring, since it is neither disallowed nor rejected.
        assertFalse(r.getDisallowCall());
        assertFalse(r.getRejectCall());

        // the phone-state broadcasts carry no number without the call-log permission
        phone(RINGING, null);
        // Advances the main looper's clock by one second, so main-looper tasks delayed by up to a
        // second run before idle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        phone(IDLE, null);
        // The post-call screen gets NUMBER, which only the screening service saw.
        assertEquals(NUMBER, shadowOf(app).getNextStartedActivity().getStringExtra("extra_mobile_number"));
    }

    @Test
    public void pushMessagePostsNotification() {
        // Uses the gcm.notification keys that Firebase messaging reads when it turns an intent
        // into a message.
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("gcm.notification.title", "New sounds").putExtra("gcm.notification.body", "Try them");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Exactly one notification, carrying the push's title and text.
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("New sounds", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try them", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("HdCamera", n.getChannelId());
    }

    @Test
    public void pushWithEventTriggerPostsNothing() {
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("isEventTrigger", "1").putExtra("gcm.notification.title", "New sounds");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void callRules() {
        // off-hook without ringing is an outgoing call
        phone(OFFHOOK, NUMBER);
        phone(IDLE, NUMBER);
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals("Outgoing call", post.getStringExtra("call_type"));
        // The intent carries 0 under CALL_COUNTER, while the stored counter reads 1 after the
        // call.
        assertEquals(0, post.getIntExtra("CALL_COUNTER", -1));
        // a repeated idle broadcast is dropped
        phone(IDLE, NUMBER);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, callCounter());
        // with the post-call setting off, no screen opens and the call is not counted
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean(FlowExceptionHandler.KEY_POST_CALL, false).commit();
        phone(RINGING, NUMBER);
        phone(IDLE, NUMBER);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, callCounter());
    }

    @Test
    public void callerNameRules() {
        // a number not in the contacts is shown as it is
        PostCallActivity a = Robolectric.buildActivity(PostCallActivity.class, postCallIntent("5559999")).setup().get();
        assertEquals("5559999", text(a, R.id.callerName));
        // without READ_CONTACTS the number is shown, even for a contact
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        a = Robolectric.buildActivity(PostCallActivity.class, postCallIntent(NUMBER)).setup().get();
        assertEquals(NUMBER, text(a, R.id.callerName));
    }

    @Test
    public void offHookWithoutNumberKeepsTheCallsNumber() {
        // outgoing: the number comes only with the outgoing-call broadcast
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, NUMBER));
        phone(OFFHOOK, null);
        phone(IDLE, null);
        assertEquals(NUMBER, shadowOf(app).getNextStartedActivity().getStringExtra("extra_mobile_number"));
        // incoming: the number comes only with the ringing broadcast
        phone(RINGING, NUMBER);
        phone(OFFHOOK, null);
        phone(IDLE, null);
        assertEquals(NUMBER, shadowOf(app).getNextStartedActivity().getStringExtra("extra_mobile_number"));
    }

    @Test
    public void quickRepliesAreListedOnceWhenTheirViewIsMadeAgain() {
        PostCallActivity a = Robolectric.buildActivity(PostCallActivity.class, postCallIntent(NUMBER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = a.getSupportFragmentManager();
        androidx.fragment.app.Fragment replies = fm.findFragmentByTag("f0");
        // Detaching and attaching destroys and rebuilds the fragment's view while the fragment
        // itself survives.
        fm.beginTransaction().detach(replies).commitNow();
        fm.beginTransaction().attach(replies).commitNow();
        // Four items after the rebuild, so the replies were not appended a second time.
        assertEquals(4, ((RecyclerView) replies.requireView().findViewById(R.id.rvClipboard)).getAdapter().getItemCount());
    }

    @Test
    public void destroyedPostCallScreenUnregistersItsReceiver() {
        ActivityController<PostCallActivity> c = Robolectric.buildActivity(PostCallActivity.class, postCallIntent(NUMBER)).setup();
        // After destroy, no registered receiver listens for the close-system-dialogs broadcast
        // that the screen uses to detect Home.
        c.destroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)));
    }
}
