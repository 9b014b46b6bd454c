/*
 * Draws a popup window over other apps that has a drag header and four action buttons, and it
 * drives microphone mute and speakerphone through AudioManager. The constructor inflates the view
 * once. showOverlay wires the listeners and attaches the view, removeOverlay detaches it, and the
 * shown flag keeps those two calls paired. setMicMuted and setSpeakerOn change the audio state and
 * the matching button's selected look together, so the icons follow the last value set here.
 * showCallControls only makes the control row visible.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Ref;

/**
 * The in-call popup drawn over other apps while a call is on: drag it by its header, open the
 * calendar, and (once the call has left the ringing state) mute the microphone or turn on the
 * speaker.
 */
public final class CallPopupOverlay {
    public final Context context;
    public final AudioManager audioManager;
    public final View mainView;
    /**
     * Holds the last value passed to setSpeakerOn. It starts false and is never read back from
     * AudioManager.
     */
    public boolean speakerOn;
    private final OverlayBinding binding;
    private final WindowManager windowManager;
    /**
     * Keeps addView and removeView paired, so repeated show or remove calls do nothing.
     */
    private boolean shown;

    public CallPopupOverlay(Context context) {
        this.context = context;
        // The audio and window services and the inflater are taken from the application context
        // rather than the context passed in.
        Context app = context.getApplicationContext();
        this.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        this.windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        this.binding = OverlayBinding.inflate(LayoutInflater.from(app));
        this.mainView = binding.root;
    }

    public void showOverlay() {
        if (shown) {
            return;
        }
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions get TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Full width and as tall as its content. Not focusable, so keys and the keyboard stay with
        // the app underneath. TRANSLUCENT allows the window's transparent parts.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        // One FloatRef lives across every touch event of the header, so the drag listener can
        // carry a position from one event to the next.
        binding.overlayHeader.setOnTouchListener(new OverlayDragListener(new Ref.FloatRef(), binding, this));
        // One listener class serves all four buttons; the int tells each instance which action it
        // performs.
        binding.ivCalendar.setOnClickListener(new QuickActionClickListener(this, 0));
        binding.ivMute.setOnClickListener(new QuickActionClickListener(this, 1));
        binding.ivSpeaker.setOnClickListener(new QuickActionClickListener(this, 2));
        binding.ivMore.setOnClickListener(new QuickActionClickListener(this, 3));
        // Starts the mute icon from the current microphone state, since mute may already be on.
        binding.ivMute.setSelected(audioManager.isMicrophoneMute());
        windowManager.addView(mainView, params);
        shown = true;
    }

    public void removeOverlay() {
        if (shown) {
            shown = false;
            windowManager.removeView(mainView);
        }
    }

    public void setMicMuted(boolean muted) {
        // Changes the system microphone state first, then shows it on the icon.
        audioManager.setMicrophoneMute(muted);
        binding.ivMute.setSelected(muted);
    }

    public void setSpeakerOn(boolean on) {
        speakerOn = on;
        audioManager.setSpeakerphoneOn(on);
        binding.ivSpeaker.setSelected(on);
    }

    public void showCallControls() {
        binding.callControls.setVisibility(View.VISIBLE);
    }
}
