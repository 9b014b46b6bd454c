/*
 * Builds the settings screen, binds each control to a stored preference, and routes every user
 * action to a small set of listener classes told apart by an integer code. onCreate looks up every
 * required view and fails with the ID of the first one missing. It then fills the switches from
 * MyPrefs, the post-call switch from FlowExceptionHandler, and the timer-sound label from
 * RingtoneManager. SettingsCheckListener and SettingsClickListener carry each change or click back
 * to this activity with their code. SettingsResultHandler serves both the ringtone launcher result
 * and the consent observer. SettingsBackCallback receives the page the activity was opened from.
 */
package com.selvolor.reminder.clock.view.activities;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvolor.reminder.clock.ConsentManager;
import androidx.activity.OnBackPressedDispatcher;
import com.selvolor.reminder.clock.Checks;
import androidx.activity.EdgeToEdge;
import com.selvolor.reminder.clock.FlowExceptionHandler;
import com.selvolor.reminder.clock.MultiTaskHandler;
import com.selvolor.reminder.clock.OptionsBinding;
import com.selvolor.reminder.clock.R;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.selvolor.reminder.clock.SettingsBackCallback;
import com.selvolor.reminder.clock.SettingsCheckListener;
import com.selvolor.reminder.clock.SettingsClickListener;
import com.selvolor.reminder.clock.SettingsResultHandler;
import com.selvolor.reminder.clock.ViewFinder;
import com.selvolor.reminder.clock.ViewTags;
import com.selvolor.reminder.clock.WindowInsetsHelper;

import java.util.WeakHashMap;

public final class SettingsActivity extends BaseActivity {
    public static final int NONE = 0;
    /**
     * Registered in a field initializer, that is during construction, because result launchers
     * must be registered before the activity reaches STARTED. Its results go to
     * SettingsResultHandler.
     */
    public final ActivityResultLauncher ringtoneLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultHandler(this));
    /**
     * Set in onCreate once every required view has been found, and read through getBinding.
     */
    public OptionsBinding binding;
    /**
     * Holds the shared ConsentManager instance once onCreate has run; it is null before that.
     */
    public ConsentManager consentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent. Each required child is then looked up in turn, nested one
        // level deeper per view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_settings, (ViewGroup) null, false);
        // i tracks the ID being looked up, so the exception after the nested checks names the
        // first missing view. For example, if layout_rate is absent, i still equals layout_rate
        // when the chain falls through.
        int i = R.id.back;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.back);
        if (imageView != null) {
            i = R.id.header_settings;
            // header_settings and title are only checked for existence and are not passed to the
            // binding.
            if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.header_settings)) != null) {
                i = R.id.layout_language;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layout_language);
                if (linearLayout != null) {
                    i = R.id.layout_privacy;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layout_privacy);
                    if (linearLayout2 != null) {
                        i = R.id.layout_rate;
                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layout_rate);
                        if (linearLayout3 != null) {
                            i = R.id.layout_revoke_consent;
                            LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layout_revoke_consent);
                            if (linearLayout4 != null) {
                                i = R.id.layout_share;
                                LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layout_share);
                                if (linearLayout5 != null) {
                                    // The root is cast before settings_theme is checked. A root
                                    // that is not a ConstraintLayout fails with ClassCastException
                                    // rather than the missing-view message.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    i = R.id.settings_theme;
                                    SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.settings_theme);
                                    if (switchCompat != null) {
                                        i = R.id.switch_alarm_volume_gradually;
                                        SwitchCompat switchCompat2 = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.switch_alarm_volume_gradually);
                                        if (switchCompat2 != null) {
                                            i = R.id.switch_keep_screen_app;
                                            SwitchCompat switchCompat3 = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.switch_keep_screen_app);
                                            if (switchCompat3 != null) {
                                                i = R.id.switch_post_call_screen;
                                                SwitchCompat switchCompat4 = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.switch_post_call_screen);
                                                if (switchCompat4 != null) {
                                                    i = R.id.switch_start_week_on_sunday;
                                                    SwitchCompat switchCompat5 = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.switch_start_week_on_sunday);
                                                    if (switchCompat5 != null) {
                                                        i = R.id.timer_sound;
                                                        LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.timer_sound);
                                                        if (linearLayout6 != null) {
                                                            i = R.id.timer_sound_name;
                                                            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.timer_sound_name);
                                                            if (textView != null) {
                                                                i = R.id.title;
                                                                if (((TextView) ViewFinder.findChildViewById(inflate, R.id.title)) != null) {
                                                                    i = R.id.vibrate_timer;
                                                                    SwitchCompat switchCompat6 = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.vibrate_timer);
                                                                    if (switchCompat6 != null) {
                                                                        // The argument order must match the OptionsBinding
                                                                        // constructor. Several arguments share a type (six
                                                                        // SwitchCompat, six LinearLayout), so a swap would
                                                                        // still compile but bind the wrong view.
                                                                        this.binding = new OptionsBinding(constraintLayout, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, switchCompat, switchCompat2, switchCompat3, switchCompat4, switchCompat5, linearLayout6, textView, switchCompat6);
                                                                        setContentView((ConstraintLayout) getBinding().root);
                                                                        WeakHashMap viewMap = ViewTags.viewMap;
                                                                        WindowInsetsHelper.setInsetsListener(findViewById(R.id.main), new MultiTaskHandler(22));
                                                                        // currentPage defaults to 0 when the extra is
                                                                        // absent, and is handed to the back callback.
                                                                        int intExtra = getIntent().getIntExtra("currentPage", 0);
                                                                        OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();
                                                                        // Added without a lifecycle owner, so the callback
                                                                        // stays registered with this dispatcher for the
                                                                        // activity's whole life.
                                                                        backDispatcher.addCallback(new SettingsBackCallback(this, intExtra));
                                                                        // Click codes run 0 to 6 and check codes 0 to 5.
                                                                        // Each listener acts on its code, and the back arrow
                                                                        // uses 6.
                                                                        getBinding().back.setOnClickListener(new SettingsClickListener(this, 6));
                                                                        // Theme 1, also used when the key is missing, shows
                                                                        // as checked. Themes 0 and 2 both show as unchecked.
                                                                        int theme = sharedPrefs.getInt("theme", 1);
                                                                        // setChecked runs before the listener is attached,
                                                                        // so loading the stored state does not fire
                                                                        // SettingsCheckListener. Each switch below follows
                                                                        // the same order.
                                                                        OptionsBinding binding2 = getBinding();
                                                                        ((SwitchCompat) binding2.settingsTheme).setChecked(theme == 1);
                                                                        ((SwitchCompat) getBinding().settingsTheme).setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
                                                                        OptionsBinding binding3 = getBinding();
                                                                        SharedPreferences sharedPreferences = sharedPrefs;
                                                                        // checkNotNull fails at once if sharedPrefs is null.
                                                                        // BaseActivity.onCreate assigned it just before
                                                                        // this.
                                                                        Checks.checkNotNull(sharedPreferences);
                                                                        ((SwitchCompat) binding3.switchKeepScreenApp).setChecked(sharedPreferences.getBoolean("keepScreenApp", false));
                                                                        ((SwitchCompat) getBinding().switchKeepScreenApp).setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
                                                                        OptionsBinding binding4 = getBinding();
                                                                        SharedPreferences sharedPreferences2 = sharedPrefs;
                                                                        // startWeekOnSunday defaults to true, while the
                                                                        // other stored switches default to false.
                                                                        Checks.checkNotNull(sharedPreferences2);
                                                                        ((SwitchCompat) binding4.switchStartWeekOnSunday).setChecked(sharedPreferences2.getBoolean("startWeekOnSunday", true));
                                                                        ((SwitchCompat) getBinding().switchStartWeekOnSunday).setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
                                                                        OptionsBinding binding5 = getBinding();
                                                                        SharedPreferences sharedPreferences3 = sharedPrefs;
                                                                        Checks.checkNotNull(sharedPreferences3);
                                                                        ((SwitchCompat) binding5.switchAlarmVolumeGradually).setChecked(sharedPreferences3.getBoolean("alarmVolumeGradually", false));
                                                                        ((SwitchCompat) getBinding().switchAlarmVolumeGradually).setOnCheckedChangeListener(new SettingsCheckListener(this, 4));
                                                                        OptionsBinding binding6 = getBinding();
                                                                        SharedPreferences sharedPreferences4 = sharedPrefs;
                                                                        // The vibrate switch is backed by the
                                                                        // timerSoundVibration key.
                                                                        Checks.checkNotNull(sharedPreferences4);
                                                                        ((SwitchCompat) binding6.vibrateTimer).setChecked(sharedPreferences4.getBoolean("timerSoundVibration", false));
                                                                        ((SwitchCompat) getBinding().vibrateTimer).setOnCheckedChangeListener(new SettingsCheckListener(this, 5));
                                                                        ((LinearLayout) getBinding().layoutRate).setOnClickListener(new SettingsClickListener(this, 0));
                                                                        ((LinearLayout) getBinding().layoutShare).setOnClickListener(new SettingsClickListener(this, 1));
                                                                        // One shared instance is fetched, kept in consentManager,
                                                                        // and observed with this activity as the owner.
                                                                        ConsentManager consentManager = ConsentManager.getInstance(this);
                                                                        this.consentManager = consentManager;
                                                                        consentManager.observe(this, new SettingsResultHandler(this));
                                                                        ((LinearLayout) getBinding().layoutRevokeConsent).setOnClickListener(new SettingsClickListener(this, 2));
                                                                        ((SwitchCompat) getBinding().switchPostCallScreen).setChecked(FlowExceptionHandler.isPostCallEnabled(this));
                                                                        ((SwitchCompat) getBinding().switchPostCallScreen).setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
                                                                        ((LinearLayout) getBinding().timerSound).setOnClickListener(new SettingsClickListener(this, 3));
                                                                        ((LinearLayout) getBinding().layoutPrivacy).setOnClickListener(new SettingsClickListener(this, 4));
                                                                        ((LinearLayout) getBinding().layoutLanguage).setOnClickListener(new SettingsClickListener(this, 5));
                                                                        // With no stored timerSound, the system's default
                                                                        // alarm URI is used, so the label then names the
                                                                        // default alarm tone.
                                                                        String string = sharedPrefs.getString("timerSound", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());
                                                                        // getRingtone can return null for a URI it cannot
                                                                        // resolve, and that case falls back below.
                                                                        Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(String.valueOf(string)));
                                                                        OptionsBinding binding7 = getBinding();
                                                                        // default_alarm is shown when no ringtone is found
                                                                        // or the ringtone has no title.
                                                                        String str = getString(R.string.default_alarm);
                                                                        if (ringtone != null) {
                                                                            String title = ringtone.getTitle(this);
                                                                            if (title != null) {
                                                                                str = title;
                                                                            }
                                                                        }
                                                                        binding7.timerSoundName.setText(str);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above found nothing. i then names that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fails through Checks.throwUninitialized if used before onCreate has built the binding, or
     * after onCreate stopped on a missing view.
     */
    public final OptionsBinding getBinding() {
        OptionsBinding optionsBinding = this.binding;
        if (optionsBinding != null) {
            return optionsBinding;
        }
        Checks.throwUninitialized("binding");
        throw null;
    }
}
