/*
 * Plays a looping sleep sound chosen through dbViewModel and runs a sleep countdown. The
 * ActivityComponentManager is built lazily under a lock. Before the layout is set up,
 * super.onCreate is called and creation extras are attached to the saved-state holder. onCreate
 * finds the required views, stores them in an ActivityBedtimeBinding, styles the system bars and
 * attaches one BedtimeClickListener per control. onResume reads the selected music, shows its
 * image, name and duration, and starts it through playSound. onStop and onDestroy release the
 * MediaPlayer and cancel the sleep timer, so a stopped screen plays sound again only on its next
 * resume. restartTimer builds the sleep timer from durationMillis, and isStopped records whether
 * the timer was last started or cancelled.
 */
package com.selvolor.reminder.clock.view.activities.bedtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvolor.reminder.clock.ActivityBedtimeBinding;
import com.selvolor.reminder.clock.ActivityComponentManager;
import com.selvolor.reminder.clock.ActivityCountDownTimer;
import com.selvolor.reminder.clock.GeneratedComponentManager;
import com.selvolor.reminder.clock.SavedStateHandleHolder;
import com.selvolor.reminder.clock.AlarmAppComponent;
import com.selvolor.reminder.clock.BedtimeClickListener;
import com.selvolor.reminder.clock.ContextAvailableCallback;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.activity.EdgeToEdge;
import com.selvolor.reminder.clock.InsetsControllerUtils;
import kotlin.jvm.internal.Intrinsics;
import com.selvolor.reminder.clock.MediaErrorListener;
import com.selvolor.reminder.clock.MediaPreparedListener;
import com.selvolor.reminder.clock.MultiTaskHandler;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;
import com.selvolor.reminder.clock.ViewTags;
import com.selvolor.reminder.clock.WindowInsetsHelper;
import com.selvolor.reminder.clock.model.Music;
import com.selvolor.reminder.clock.view.activities.BaseActivity;

import java.util.WeakHashMap;

/**
 * Meets GeneratedComponentManager by delegating to the component manager, which is created on
 * first use.
 */
public final class BedtimeActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully published reference
     * set by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean isComponentReady;
    /**
     * Stays null unless the Application implements GeneratedComponentManager, which is why
     * releaseExtras checks it.
     */
    public SavedStateHandleHolder extrasHolder;
    public ActivityBedtimeBinding binding;
    /**
     * At most one player exists at a time, because playSound releases the old one before creating
     * another.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Reset to false whenever the player is released, including when the release fails.
     */
    public boolean isSoundPlaying;
    public int durationMinutes;
    public long durationMillis;
    /**
     * onResume throws if this is still null when the screen resumes.
     */
    public AlarmAppComponent dbViewModel;
    /**
     * True after cancelTimer and false after restartTimer.
     */
    public boolean isStopped;
    public CountDownTimer sleepTimer;
    public final String TAG;
    public static final int DEFAULT_INDEX = 0;

    public BedtimeActivity() {
        this.lock = new Object();
        this.isComponentReady = false;
        // ComponentActivity dispatches context availability during super.onCreate, so this
        // callback runs before the views are built.
        this.addOnContextAvailableListener(new ContextAvailableCallback(this, 4));
        this.TAG = "BedtimeActivity";
        // The default duration is 15 minutes, that is 15 × 60 × 1000 = 900000 ms. The two fields
        // start out consistent, and restartTimer reads only durationMillis.
        this.durationMinutes = 15;
        this.durationMillis = 900000L;
    }

    @Override
    public Object generatedComponent() {
        // Delegates to the lazily created manager, so the first call here also creates it.
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the field is set, and the
     * locked check ensures only one ActivityComponentManager is ever created.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Returns the binding, or throws Kotlin's uninitialized-property exception naming "binding"
     * when onCreate has not assigned it yet.
     */
    public final ActivityBedtimeBinding getBinding() {
        ActivityBedtimeBinding activityBedtimeBinding = this.binding;
        if (activityBedtimeBinding != null) {
            return activityBedtimeBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call super again. Creation extras are
     * attached only when the Application implements GeneratedComponentManager and the holder reports it
     * needs them.
     */
    public final void initBeforeCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = this.getComponentManager().getExtrasHolder();
            if (this.extrasHolder.needsExtras()) {
                this.extrasHolder.extras = (CreationExtras) this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Must run first, because it is where super.onCreate happens.
        this.initBeforeCreate(bundle);
        EdgeToEdge.enable(this);
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_bedtime, null, false);
        // i tracks the id being looked up, so the exception at the end names whichever required
        // view was missing.
        int i = R.id.choose_another_sound;
        Button button = (Button)ViewFinder.findChildViewById(inflate, R.id.choose_another_sound);
        if (button != null) {
            i = R.id.close;
            ImageView imageView = (ImageView)ViewFinder.findChildViewById(inflate, R.id.close);
            if (imageView != null) {
                i = R.id.header_bedtime_screen;
                RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildViewById(inflate, R.id.header_bedtime_screen);
                if (relativeLayout != null) {
                    i = R.id.layout_name;
                    LinearLayout linearLayout = (LinearLayout)ViewFinder.findChildViewById(inflate, R.id.layout_name);
                    if (linearLayout != null) {
                        i = R.id.layout_sleep_sound2;
                        LinearLayout linearLayout2 = (LinearLayout)ViewFinder.findChildViewById(inflate, R.id.layout_sleep_sound2);
                        if (linearLayout2 != null) {
                            i = R.id.layout_stop_sound;
                            LinearLayout linearLayout3 = (LinearLayout)ViewFinder.findChildViewById(inflate, R.id.layout_stop_sound);
                            if (linearLayout3 != null) {
                                i = R.id.lottie;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewFinder.findChildViewById(inflate, R.id.lottie);
                                if (lottieAnimationView != null) {
                                    // The inflated root is the ConstraintLayout itself and needs
                                    // no lookup.
                                    ConstraintLayout constraintLayout = (ConstraintLayout)inflate;
                                    i = R.id.play;
                                    ImageView imageView2 = (ImageView)ViewFinder.findChildViewById(inflate, R.id.play);
                                    if (imageView2 != null) {
                                        i = R.id.selected_stop_time;
                                        TextView textView = (TextView)ViewFinder.findChildViewById(inflate, R.id.selected_stop_time);
                                        if (textView != null) {
                                            i = R.id.sound_duration;
                                            TextView textView2 = (TextView)ViewFinder.findChildViewById(inflate, R.id.sound_duration);
                                            if (textView2 != null) {
                                                i = R.id.sound_name;
                                                TextView textView3 = (TextView)ViewFinder.findChildViewById(inflate, R.id.sound_name);
                                                if (textView3 != null) {
                                                    i = R.id.thumb_sound;
                                                    ShapeableImageView shapeableImageView = (ShapeableImageView)ViewFinder.findChildViewById(inflate, R.id.thumb_sound);
                                                    if (shapeableImageView != null) {
                                                        // Only the views used later are stored; layout_name,
                                                        // layout_sleep_sound2 and lottie merely have to
                                                        // exist.
                                                        ActivityBedtimeBinding newBinding = new ActivityBedtimeBinding();
                                                        newBinding.root = constraintLayout;
                                                        newBinding.chooseSoundButton = button;
                                                        newBinding.closeView = imageView;
                                                        newBinding.header = relativeLayout;
                                                        newBinding.stopSoundLayout = linearLayout3;
                                                        newBinding.playButton = imageView2;
                                                        newBinding.timeText = textView;
                                                        newBinding.durationText = textView2;
                                                        newBinding.nameText = textView3;
                                                        newBinding.thumbView = shapeableImageView;
                                                        this.binding = newBinding;
                                                        this.setContentView((ConstraintLayout) this.getBinding().root);
                                                        ActivityBedtimeBinding headerBinding = this.getBinding();
                                                        MultiTaskHandler insetsListener = new MultiTaskHandler(3);
                                                        WeakHashMap viewMap = ViewTags.viewMap;
                                                        // The insets listener is attached to the header
                                                        // rather than to the root view.
                                                        WindowInsetsHelper.setOnApplyWindowInsetsListener((RelativeLayout) headerBinding.header, insetsListener);
                                                        // Sets a fixed navigation bar colour for this
                                                        // screen.
                                                        this.getWindow().setNavigationBarColor(Color.parseColor("#1E1611"));
                                                        WindowInsetsController insetsController;
                                                        // API 30 and up style the bars through
                                                        // WindowInsetsController via InsetsControllerUtils;
                                                        // older versions change the decor view's system UI
                                                        // flags.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                            insetsController = this.getWindow().getInsetsController();
                                                            if (insetsController != null) {
                                                                InsetsControllerUtils.applyStatusBarStyle(insetsController);
                                                            }

                                                            // Fetched and null-checked again, so each style call
                                                            // is skipped on its own if no controller is
                                                            // returned.
                                                            insetsController = this.getWindow().getInsetsController();
                                                            if (insetsController != null) {
                                                                InsetsControllerUtils.applyNavigationBarStyle(insetsController);
                                                            }
                                                        } else {
                                                            // Clearing the light-bar flags makes the status and
                                                            // navigation bar icons draw light. Each flag is
                                                            // removed with AND NOT, so other visibility flags
                                                            // keep their values.
                                                            this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                                            this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                                                        }

                                                        ((ImageView)this.getBinding().closeView).setOnClickListener(new BedtimeClickListener(this, 0));
                                                        ((ImageView)this.getBinding().playButton).setOnClickListener(new BedtimeClickListener(this, 1));
                                                        ((LinearLayout)this.getBinding().stopSoundLayout).setOnClickListener(new BedtimeClickListener(this, 2));
                                                        ((Button)this.getBinding().chooseSoundButton).setOnClickListener(new BedtimeClickListener(this, 3));
                                                        // The four click listeners share
                                                        // BedtimeClickListener and are told apart by index:
                                                        // 0 close, 1 play, 2 stop-sound row, 3 choose
                                                        // another sound.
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

        // Reached only when a lookup returned null; the message gives the resource name of the id
        // left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void playSound(String musicUrl) {
        try {
            // Releasing first keeps a single player. A null or empty URL then returns with no
            // player and isSoundPlaying false.
            this.releaseMediaPlayer();
            if (musicUrl == null || musicUrl.length() == 0) {
               return;
            }

            MediaPlayer mediaPlayer = new MediaPlayer();
            // Kept at once, so releaseMediaPlayer frees it even when setDataSource or prepareAsync
            // throws below.
            this.mediaPlayer = mediaPlayer;
            // Looping makes the sound repeat until the player is released.
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(musicUrl);
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
            // Returns before the source is ready; the prepared and error listeners set above
            // receive the outcome.
            mediaPlayer.prepareAsync();
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions, such as an IOException from setDataSource, escape
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    public final void releaseMediaPlayer() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // stop is called only while playing, but release is called either way.
                boolean isPlaying = mediaPlayer.isPlaying();
                if (isPlaying) {
                    mediaPlayer.stop();
                }

                mediaPlayer.release();
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so teardown in onStop and onDestroy still
            // reaches cancelTimer.
            Log.e(this.TAG, "Error while releasing MediaPlayer: ".concat(String.valueOf(e.getLocalizedMessage())));
        } finally {
            // Runs even after a failure, so the next playSound never finds a released player in
            // the field.
            this.mediaPlayer = null;
            this.isSoundPlaying = false;
        }
    }

    public final void releaseExtras() {
        // This is the activity's only super.onDestroy call, which is why onDestroy invokes this
        // method first; the extras reference is dropped afterwards.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.extrasHolder;
        if (savedStateHandleHolder != null) {
           savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final void onDestroy() {
        // Order: the framework teardown and extras first, then the sound, then the sleep timer.
        this.releaseExtras();
        this.releaseMediaPlayer();
        this.cancelTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Music music;
        AlarmAppComponent viewModel = this.dbViewModel;
        String musicUrl = null;
        // dbViewModel must be assigned before the first resume; otherwise Kotlin's
        // uninitialized-property exception names it.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbViewModel");
            throw null;
        }

        // When no music is selected, nothing on screen or in playback changes.
        if (viewModel.hasSelectedMusic()) {
            viewModel = this.dbViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbViewModel");
                throw null;
            }

            music = viewModel.getSelectedMusic();
            // Only an empty string selects the silent icon; a null image or null music still goes
            // to Glide as a null model.
            if (!Intrinsics.areEqual(music != null ? music.getImage() : null, "")) {
                // The request manager is obtained for this activity, so Glide ties the load to the
                // activity's lifecycle.
                RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
                String imageUrl = music != null ? music.getImage() : null;
                requestManager.asDrawable().load(imageUrl).into((ShapeableImageView)this.getBinding().thumbView);
            } else {
                ((ShapeableImageView)this.getBinding().thumbView).setImageResource(R.drawable.ic_silent);
            }

            ActivityBedtimeBinding textBinding = this.getBinding();
            String text = music != null ? music.getName() : null;
            ((TextView)textBinding.nameText).setText(text);
            textBinding = this.getBinding();
            text = music != null ? music.getDuration() : null;
            ((TextView)textBinding.durationText).setText(text);
            // With null music the URL is null, so playSound returns without creating a player, yet
            // the pause icon below is still shown.
            this.playSound(music != null ? music.getMusic() : musicUrl);
            ((ImageView)this.getBinding().playButton).setImageResource(R.drawable.btn_pause);
        }
    }

    /**
     * Cancels any running sleep timer before creating a new one, so only one counts at a time.
     * Each run covers the full durationMillis, 900000 ms by default.
     */
    public static void restartTimer(BedtimeActivity activity) {
        long millis = activity.durationMillis;
        CountDownTimer timer = activity.sleepTimer;
        if (timer != null) {
           timer.cancel();
        }

        // The started timer is stored so that cancelTimer, onStop and onDestroy can cancel it.
        activity.sleepTimer = new ActivityCountDownTimer(millis, activity).start();
        activity.isStopped = false;
    }

    public final void cancelTimer() {
        CountDownTimer timer = this.sleepTimer;
        if (timer != null) {
           timer.cancel();
        }

        // Marked stopped even when no timer existed; the cancelled timer object stays in
        // sleepTimer.
        this.isStopped = true;
    }

    @Override
    public final void onStop() {
        // Leaving the screen stops both the sound and the sleep timer. onResume restarts the sound
        // if music is still selected, but the timer restarts only through restartTimer.
        super.onStop();
        this.releaseMediaPlayer();
        this.cancelTimer();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure leaves the cast unchecked at run time, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
