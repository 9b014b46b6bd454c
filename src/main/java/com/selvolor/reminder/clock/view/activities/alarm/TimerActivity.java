/*
 * Shows a countdown for one timer that arrives as JSON in the launching intent's "timer" extra.
 * onCreate inflates the layout and checks each required view, throwing if one is missing. It then
 * stores the views in an ActivityTimerBinding, hands the ad container to BannerAdHelper, and
 * writes the header and label from the timer. Finally it starts an ActivityCountDownTimer at once,
 * with the pause icon already showing. The close, add-second, play/pause and reset listeners all
 * receive this activity, and the play/pause and reset ones also receive the starting duration. The
 * timing state therefore lives in this activity's fields, and onDestroy cancels whatever countdown
 * is stored there.
 */
package com.selvolor.reminder.clock.view.activities.alarm;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selvolor.reminder.clock.ActivityTimerBinding;
import com.selvolor.reminder.clock.ActivityCountDownTimer;
import com.selvolor.reminder.clock.AdConfigProvider;
import com.selvolor.reminder.clock.AlarmSerializer;
import com.selvolor.reminder.clock.BannerAdHelper;
import androidx.activity.EdgeToEdge;
import com.selvolor.reminder.clock.MultiTaskHandler;
import kotlin.jvm.internal.Intrinsics;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.StringConcat;
import com.selvolor.reminder.clock.StringFormatter;
import com.selvolor.reminder.clock.TimerClickListener;
import com.selvolor.reminder.clock.TimerPlayResetClickListener;
import com.selvolor.reminder.clock.TimerTypeToken;
import com.google.gson.reflect.TypeToken;
import com.selvolor.reminder.clock.ViewFinder;
import com.selvolor.reminder.clock.ViewTags;
import com.selvolor.reminder.clock.WindowInsetsHelper;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.view.activities.BaseActivity;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Timing state is kept in public fields on the activity, which is passed to every listener and to
 * the countdown object created in onCreate.
 */
public final class TimerActivity extends BaseActivity {
    /**
     * Assigned only after every required view has been found in onCreate; read it through
     * getBinding.
     */
    public ActivityTimerBinding binding;
    public Timer timer;
    /**
     * Null until onCreate starts the countdown, which is why onDestroy checks it before
     * cancelling.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set in onCreate to the timer's length plus 100 ms; remainingMillis starts at the same value.
     */
    public long totalMillis;
    public long remainingMillis;
    public long elapsedMillis;
    /**
     * Starts false because onCreate begins counting immediately.
     */
    public boolean isPaused;
    public final String TAG = "TimerActivity";
    public static final int DEFAULT_INDEX = 0;

    /**
     * Returns the binding, or throws Kotlin's uninitialized-property exception naming "binding"
     * when called before onCreate assigned it; the throw null after that call is never reached,
     * because the call always throws.
     */
    public final ActivityTimerBinding getBinding() {
        ActivityTimerBinding b = this.binding;
        if (b != null) {
            return b;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the layout draw under the system bars, which is why an insets listener is attached
        // to the main view further down.
        EdgeToEdge.enable(this);
        // Inflated without a parent; it becomes the content view once the binding is built.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_timer, null, false);
        // i always holds the id currently being looked up, so a failed lookup leaves it pointing
        // at the missing view; a layout without timer_label, for example, leaves i as
        // R.id.timer_label for the final exception.
        int i = R.id.adView;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.adView);
        if (relativeLayout != null) {
            i = R.id.add_second;
            Button button = (Button) ViewFinder.findChildViewById(inflate, R.id.add_second);
            if (button != null) {
                i = R.id.banner;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.banner);
                if (linearLayout != null) {
                    i = R.id.close;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.close);
                    if (imageView != null) {
                        i = R.id.header_timer;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.header_timer);
                        if (constraintLayout != null) {
                            i = R.id.layout_timer;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.layout_timer);
                            if (relativeLayout2 != null) {
                                i = R.id.mAdContainer;
                                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.mAdContainer);
                                if (frameLayout != null) {
                                    i = R.id.mViewAds;
                                    MaterialDivider materialDivider = (MaterialDivider) ViewFinder.findChildViewById(inflate, R.id.mViewAds);
                                    if (materialDivider != null) {
                                        i = R.id.mViewAds1;
                                        MaterialDivider materialDivider2 = (MaterialDivider) ViewFinder.findChildViewById(inflate, R.id.mViewAds1);
                                        if (materialDivider2 != null) {
                                            // The inflated root is itself the ConstraintLayout, so
                                            // only its children are searched for.
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                            i = R.id.play_fab;
                                            ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(inflate, R.id.play_fab);
                                            if (extendedFloatingActionButton != null) {
                                                i = R.id.reset;
                                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.reset);
                                                if (imageView2 != null) {
                                                    i = R.id.timer_label;
                                                    TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.timer_label);
                                                    if (textView != null) {
                                                        i = R.id.timer_progress_indicator;
                                                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.timer_progress_indicator);
                                                        if (circularProgressIndicator != null) {
                                                            i = R.id.timer_text;
                                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.timer_text);
                                                            if (textView2 != null) {
                                                                i = R.id.title;
                                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                                                                if (textView3 != null) {
                                                                    i = R.id.total_timer_time;
                                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.total_timer_time);
                                                                    if (textView4 != null) {
                                                                        // The binding keeps the views later code touches;
                                                                        // banner, header_timer, layout_timer, adView and
                                                                        // title are only required to exist by the lookups
                                                                        // above.
                                                                        ActivityTimerBinding newBinding = new ActivityTimerBinding(0);
                                                                        newBinding.root = constraintLayout2;
                                                                        newBinding.addSecondButton = button;
                                                                        newBinding.closeView = imageView;
                                                                        newBinding.adContainer = frameLayout;
                                                                        newBinding.adDivider = materialDivider;
                                                                        newBinding.adDivider2 = materialDivider2;
                                                                        newBinding.playPauseButton = extendedFloatingActionButton;
                                                                        newBinding.resetView = imageView2;
                                                                        newBinding.labelView = textView;
                                                                        newBinding.progressIndicator = circularProgressIndicator;
                                                                        newBinding.timeText = textView2;
                                                                        newBinding.totalTimeView = textView4;
                                                                        this.binding = newBinding;
                                                                        // The content view must be set before
                                                                        // findViewById(R.id.main), because the activity's
                                                                        // lookup searches the window's content and would
                                                                        // find nothing earlier.
                                                                        this.setContentView((ConstraintLayout) this.getBinding().root);
                                                                        View findViewById = this.findViewById(R.id.main);
                                                                        MultiTaskHandler insetsListener = new MultiTaskHandler(27);
                                                                        WeakHashMap viewMap = ViewTags.viewMap;
                                                                        WindowInsetsHelper.setOnApplyWindowInsetsListener(findViewById, insetsListener);
                                                                        // The banner helper receives the container, both
                                                                        // dividers and the ad unit id from AdConfigProvider.
                                                                        ActivityTimerBinding adBinding = this.getBinding();
                                                                        BannerAdHelper.loadBanner(this, (FrameLayout) adBinding.adContainer,
                                                                                (MaterialDivider) adBinding.adDivider,
                                                                                (MaterialDivider) adBinding.adDivider2, AdConfigProvider.getBannerAdUnitId(this));
                                                                        ((ImageView) this.getBinding().closeView).setOnClickListener(new TimerClickListener(this, 0));
                                                                        // The TypeToken subclass supplies the generic Type
                                                                        // that the serializer needs to build a Timer.
                                                                        TypeToken typeToken = new TimerTypeToken();
                                                                        // The parsed timer may be null; the checkNotNull
                                                                        // further down stops the screen before counting
                                                                        // starts in that case.
                                                                        Timer timer = (Timer) new AlarmSerializer().fromJson(this.getIntent().getStringExtra("timer"), typeToken.getType());
                                                                        this.timer = timer;
                                                                        // With zero hours the header leaves out the hour
                                                                        // part; for 0 h 5 m 7 s it is built from padStart(2,
                                                                        // "5"), "m ", padStart(2, "7") and "s Timer". Any
                                                                        // other case, including a null timer, takes the
                                                                        // branch with hours.
                                                                        if (timer != null && timer.getHours() == 0) {
                                                                            Timer timer2 = this.timer;
                                                                            String minutes = String.valueOf(timer2 != null ? Integer.valueOf(timer2.getMinutes()) : null);
                                                                            Timer timer3 = this.timer;
                                                                            String seconds = String.valueOf(timer3 != null ? Integer.valueOf(timer3.getSeconds()) : null);
                                                                            String str = StringConcat.concat(StringFormatter.padStart(2, minutes), "m ",
                                                                                    StringFormatter.padStart(2, seconds), "s Timer");
                                                                            ((TextView) this.getBinding().totalTimeView).setText(str);
                                                                        } else {
                                                                            // When the timer is null, String.valueOf receives a
                                                                            // null Integer here, so each part becomes the text
                                                                            // null.
                                                                            Timer timer4 = this.timer;
                                                                            String hours = String.valueOf(timer4 != null ? Integer.valueOf(timer4.getHours()) : null);
                                                                            Timer timer5 = this.timer;
                                                                            String minutes = String.valueOf(timer5 != null ? Integer.valueOf(timer5.getMinutes()) : null);
                                                                            Timer timer6 = this.timer;
                                                                            String seconds = String.valueOf(timer6 != null ? Integer.valueOf(timer6.getSeconds()) : null);
                                                                            String str2 = StringFormatter.padStart(2, hours) + "h " + StringFormatter.padStart(2, minutes)
                                                                                    + "m " + StringFormatter.padStart(2, seconds) + "s Timer";
                                                                            ((TextView) this.getBinding().totalTimeView).setText(str2);
                                                                        }
                                                                        Timer timer7 = this.timer;
                                                                        ((TextView) this.getBinding().labelView).setText(timer7 == null ? null : timer7.getLabel());
                                                                        Timer timer8 = this.timer;
                                                                        // Throws if the intent held no parseable timer, so
                                                                        // nothing below runs without one.
                                                                        Intrinsics.checkNotNull(timer8);
                                                                        // Total in milliseconds plus 100: for 1 h 2 m 3 s
                                                                        // this is 3600000 + 120000 + 3000 + 100 = 3723100.
                                                                        // The sum is a long, but the progress max casts it
                                                                        // to int, which wraps for durations beyond about 596
                                                                        // hours.
                                                                        long intValue = TimeUnit.HOURS.toMillis(timer8.getHours()) + TimeUnit.MINUTES.toMillis(timer8.getMinutes()) + TimeUnit.SECONDS.toMillis(timer8.getSeconds()) + 100;
                                                                        ProgressBar progressBar = (CircularProgressIndicator) this.getBinding().progressIndicator;
                                                                        // This max is replaced by the setMax call a few
                                                                        // steps later on the same indicator.
                                                                        progressBar.setMax((int) intValue);
                                                                        this.totalMillis = intValue;
                                                                        this.remainingMillis = intValue;
                                                                        this.isPaused = false;
                                                                        ((CircularProgressIndicator) this.getBinding().progressIndicator).setMax((int) intValue - 1000);
                                                                        // Counting starts as soon as the screen is created,
                                                                        // over the full total including the extra 100 ms.
                                                                        // The started timer is stored so onDestroy can
                                                                        // cancel it.
                                                                        this.countDownTimer = new ActivityCountDownTimer(intValue, this).start();
                                                                        ((ExtendedFloatingActionButton) this.getBinding().playPauseButton).setIconResource(R.drawable.ic_pause);
                                                                        ((ExtendedFloatingActionButton) this.getBinding().playPauseButton).setOnClickListener(new TimerPlayResetClickListener(this, intValue, 0));
                                                                        ((Button) this.getBinding().addSecondButton).setOnClickListener(new TimerClickListener(this, 1));
                                                                        ((ImageView) this.getBinding().resetView).setOnClickListener(new TimerPlayResetClickListener(this, intValue, 1));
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
        // Reached only when a lookup returned null; the message gives the resource name of the id
        // left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the countdown from firing after the activity is gone. The field is
        // still null if onCreate threw before starting it.
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
