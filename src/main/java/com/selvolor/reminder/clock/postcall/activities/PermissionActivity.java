/*
 * Runs the app's first-launch permission flow and leaves for the main or language screen once
 * everything it checks is in place. onCreate binds the layout by hand, builds the runtime
 * permission list for the running API level, and then either moves on at once or calls
 * showPermissionState, which picks one of three stages: privacy acceptance, runtime permissions,
 * or the overlay, lock-screen and auto-start settings. Runtime permissions are requested one at a
 * time by requestNextPermission, which walks the shared permissionIndex, and
 * onRequestPermissionsResult either advances that index or redraws the current stage. Settings
 * screens are opened through four result launchers registered in the constructor, and
 * proceedAfterPermissions chains lock-screen, auto-start and openNextScreen in that order.
 * onActivityResult and onResume pick that chain up again after the full-screen intent request made
 * through FullScreenIntentManager.
 */
package com.selvolor.reminder.clock.postcall.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.divider.MaterialDivider;
import com.selvolor.reminder.clock.WindowInsetsHelper;
import com.selvolor.reminder.clock.PermissionClickHandler;
import com.selvolor.reminder.clock.FullScreenIntentManager;
import com.selvolor.reminder.clock.DialogClickListener;
import com.selvolor.reminder.clock.PermissionDialogClickListener;
import com.selvolor.reminder.clock.PermissionResultCallback;
import com.selvolor.reminder.clock.IntroPrivacyBinding;
import com.selvolor.reminder.clock.ViewTags;
import androidx.core.content.ContextCompat;
import com.selvolor.reminder.clock.ViewFinder;
import com.selvolor.reminder.clock.IntroItemBinding;
import com.selvolor.reminder.clock.AppUtils;
import com.selvolor.reminder.clock.Logger;
import com.selvolor.reminder.clock.AppPrefs;
import com.selvolor.reminder.clock.BannerAdHelper;
import androidx.core.app.ActivityCompat;
import com.selvolor.reminder.clock.ActivityPermissionBinding;
import com.selvolor.reminder.clock.AutoStartChecker;
import com.selvolor.reminder.clock.Checks;
import com.selvolor.reminder.clock.MultiTaskHandler;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.postcall.MyApplication;
import androidx.activity.result.contract.ActivityResultContracts;
import com.selvolor.reminder.clock.AdConfigProvider;
import com.selvolor.reminder.clock.view.activities.BaseActivity;
import com.selvolor.reminder.clock.view.activities.LanguageActivity;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.EdgeToEdge;

import java.util.List;
import java.util.WeakHashMap;

public final class PermissionActivity extends BaseActivity {
    /**
     * Created in onCreate, so it is null before then; onActivityResult and onResume test the field
     * directly for null instead of going through the getter.
     */
    public FullScreenIntentManager fullScreenPermissionManager;
    public static final int START_INDEX = 0;

    /**
     * Only compared against the request code in onRequestPermissionsResult; requestNextPermission
     * asks with request code 100, not with this value.
     */
    public final int phoneRequestCode;
    /**
     * Built in onCreate for the running API level; its order is the order in which
     * requestNextPermission asks for the permissions.
     */
    public String[] permissionList;
    /**
     * Position in permissionList of the next permission to ask for. This class only ever
     * increments it, on a grant or when a permission is already held, so a denied permission stays
     * at the same index and is asked for again.
     */
    public int permissionIndex = START_INDEX;
    /**
     * True once READ_PHONE_STATE is granted, and on API 33 or higher only when POST_NOTIFICATIONS
     * is granted too; it is set in onCreate and re-checked after each granted request.
     */
    public boolean phonePermissionGranted = false;
    /**
     * Loaded from the "privacydone" preference in onCreate; while it is false, showPermissionState
     * stays on the privacy stage.
     */
    public boolean privacyDone;
    public boolean termsAccepted;
    public ActivityPermissionBinding binding;
    public boolean pendingCheck;
    public final String TAG;
    /**
     * Each of the four launchers hands its result to a PermissionResultCallback built with this
     * activity and its own index: 0 for this one, 1 for auto-start, 2 for overlay and 3 for other
     * settings.
     */
    public final ActivityResultLauncher miuiPermissionLauncher;
    public final ActivityResultLauncher autoStartLauncher;
    public final ActivityResultLauncher overlayPermissionLauncher;
    public final ActivityResultLauncher otherSettingsLauncher;

    public PermissionActivity() {
        TAG = "PermissionActivity";
        phoneRequestCode =1;
        pendingCheck = true;
        // Registering in the constructor meets the AndroidX rule that result launchers must be
        // registered before the activity reaches STARTED; registering later, for example from a
        // click, would throw.
        miuiPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this,0));
        autoStartLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this,1));
        overlayPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this,2));
        otherSettingsLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this,3));
    }

    /**
     * Ends the flow. It records that startup has been shown, stores startup=1 and then replaces
     * the whole task with the next screen, so this is the last call any path in this class makes
     * before the activity finishes.
     */
    public final void openNextScreen() {
        AppUtils.markStartupShown(this);
        // prefsEditor and sharedPrefs are inherited fields; both writes are skipped when the
        // editor is null. commit writes synchronously, so the flag is already stored before the
        // new task starts.
        SharedPreferences.Editor editor = this.prefsEditor;
        if (editor != null) {
            editor.putInt("startup", 1);
        }
        SharedPreferences.Editor editor2 = this.prefsEditor;
        if (editor2 != null) {
            editor2.commit();
        }
        SharedPreferences sharedPreferences = this.sharedPrefs;
        // When sharedPrefs is null the value is null and checkNotNull rejects it; a missing key
        // yields the default "".
        String selLanguage = sharedPreferences != null ? sharedPreferences.getString("selLanguage", "") : null;
        Checks.checkNotNull(selLanguage);
        // Chooses the destination from the stored language: "" means none has been picked yet and
        // opens LanguageActivity; any other value, such as a stored language code, opens
        // MainActivity.
        Intent intent = !selLanguage.equals("") ? new Intent(this, (Class<?>) MainActivity.class) : new Intent(this, (Class<?>) LanguageActivity.class);
        intent.putExtra("from", "start");
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
        // pressing back on the destination cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }

    /**
     * Opens a device-specific auto-start settings screen chosen from Build.MANUFACTURER, compared
     * without regard to case. Some branches first try one component and swap in an alternative
     * when that one does not resolve. A single resolution check at the end covers every branch,
     * and for a manufacturer not listed the intent keeps no component. When nothing resolves, the
     * flow goes straight to openNextScreen instead of launching.
     */
    public final void openAutoStartSettings() {
        try {
            Intent intent = new Intent();
            String str = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(str) || "poco".equalsIgnoreCase(str)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(str)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                // MATCH_DEFAULT_ONLY resolves the same way a
                // startActivity call with this intent would, so an empty list means the component
                // is not available here.
                List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Checks.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                // An empty list means the first component is absent on this device, so the second
                // one is tried; the final check below decides whether that one can be used.
                if (queryIntentActivities.size() == 0) {
                    intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
                }
            } else if ("vivo".equalsIgnoreCase(str)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("Letv".equalsIgnoreCase(str) || "leeco".equalsIgnoreCase(str)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(str) || "huawei".equalsIgnoreCase(str)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                List<ResolveInfo> queryIntentActivities2 = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Checks.checkNotNullExpressionValue(queryIntentActivities2, "queryIntentActivities(...)");
                if (queryIntentActivities2.size() == 0) {
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                }
            } else if ("oneplus".equalsIgnoreCase(str)) {
                intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
                List<ResolveInfo> queryIntentActivities3 = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Checks.checkNotNullExpressionValue(queryIntentActivities3, "queryIntentActivities(...)");
                if (queryIntentActivities3.size() == 0) {
                    intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                }
            }
            // Re-checks whatever component is set now, including any fallback chosen above; a size
            // of zero means there is nothing to launch, so the flow moves on to the next screen.
            List<ResolveInfo> queryIntentActivities4 = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Checks.checkNotNullExpressionValue(queryIntentActivities4, "queryIntentActivities(...)");
            if (queryIntentActivities4.size() <= 0) {
                openNextScreen();
                return;
            }
            // The static ads flag is cleared before every external settings launch in this class,
            // and also in onResume.
            MyApplication.adsEnabled = false;
            // The result comes back through PermissionResultCallback index 1.
            this.autoStartLauncher.launch(intent);
        } catch (Exception e) {
            Log.e("exc", e.toString());
            openNextScreen();
        }
    }

    /**
     * Returns the manager when onCreate has set it. Otherwise it calls
     * throwUninitializedPropertyAccessException, and the null return is reached only if that call
     * returns normally. Both callers in this class test the field for null before they call this.
     */
    public final FullScreenIntentManager getFullScreenPermissionManager() {
        FullScreenIntentManager fullScreenIntentManager = this.fullScreenPermissionManager;
        if (fullScreenIntentManager != null) {
            return fullScreenIntentManager;
        }
        Checks.throwUninitializedPropertyAccessException("fullScreenIntentPermissionManager");
        return null;
    }

    /**
     * Only request 2804 is handled, and only once onCreate has created the manager. A result other
     * than -1 (RESULT_OK) moves the flow on at once and ends the request. RESULT_OK only clears
     * pending and leaves the continuation to onResume, which checks permissionAllowed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fullScreenPermissionManager == null || requestCode != 2804) {
            return;
        }
        if (resultCode != RESULT_OK) {
            proceedAfterPermissions();
            getFullScreenPermissionManager().isRequestingPermission=false;
            return;
        }
        // isRequestingPermission stays true here. onResume runs after onActivityResult when the
        // activity comes back, and it continues the flow only when that flag and permissionAllowed
        // are both set.
        getFullScreenPermissionManager().pending=false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_permission, (ViewGroup) null, false);
        int i = R.id.banner;
        // banner, ivPermissionIcon, loutBottom and tvAppTitle are only checked for presence and
        // are not stored in the binding.
        if ((LinearLayout) ViewFinder.find(inflate, R.id.banner) != null) {
            i = R.id.ivPermissionIcon;
            if ((LinearLayout) ViewFinder.find(inflate, R.id.ivPermissionIcon) != null) {
                i = R.id.ivTopImage1;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.find(inflate, R.id.ivTopImage1);
                if (lottieAnimationView != null) {
                    i = R.id.ivTopImage2;
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewFinder.find(inflate, R.id.ivTopImage2);
                    if (lottieAnimationView2 != null) {
                        i = R.id.ivTopImage3;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(inflate, R.id.ivTopImage3);
                        if (appCompatImageView != null) {
                            i = R.id.layoutIntro1;
                            View find = ViewFinder.find(inflate, R.id.layoutIntro1);
                            if (find != null) {
                                // ids inside layoutIntro1 are reported against that layout
                                int i1 = R.id.btnPermission;
                                Button button = (Button) ViewFinder.find(find, R.id.btnPermission);
                                if (button != null) {
                                    i1 = R.id.check_layout;
                                    if ((LinearLayout) ViewFinder.find(find, R.id.check_layout) != null) {
                                        i1 = R.id.check_privacy;
                                        ImageView imageView = (ImageView) ViewFinder.find(find, R.id.check_privacy);
                                        if (imageView != null) {
                                            i1 = R.id.txt_privacy_policy1;
                                            TextView textView = (TextView) ViewFinder.find(find, R.id.txt_privacy_policy1);
                                            if (textView != null) {
                                                IntroPrivacyBinding intro1Binding = new IntroPrivacyBinding((LinearLayout) find, button, imageView, textView);
                                                i = R.id.layoutIntro2;
                                                View find2 = ViewFinder.find(inflate, R.id.layoutIntro2);
                                                if (find2 != null) {
                                                    // The intro2 and intro3 layouts each need their own
                                                    // btnPermission; when one is missing, the exception
                                                    // is thrown here with that id, not through i.
                                                    Button button2 = (Button) ViewFinder.find(find2, R.id.btnPermission);
                                                    if (button2 == null) {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(find2.getResources().getResourceName(R.id.btnPermission)));
                                                    }
                                                    IntroItemBinding intro2Binding = new IntroItemBinding((LinearLayout) find2, button2);
                                                    i = R.id.layoutIntro3;
                                                    View find3 = ViewFinder.find(inflate, R.id.layoutIntro3);
                                                    if (find3 != null) {
                                                        Button button3 = (Button) ViewFinder.find(find3, R.id.btnPermission);
                                                        if (button3 == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(find3.getResources().getResourceName(R.id.btnPermission)));
                                                        }
                                                        IntroItemBinding intro3Binding = new IntroItemBinding((LinearLayout) find3, button3);
                                                        i = R.id.loutBottom;
                                                        if ((ConstraintLayout) ViewFinder.find(inflate, R.id.loutBottom) != null) {
                                                            i = R.id.mAdContainer;
                                                            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(inflate, R.id.mAdContainer);
                                                            if (frameLayout != null) {
                                                                i = R.id.mViewAds;
                                                                MaterialDivider materialDivider = (MaterialDivider) ViewFinder.find(inflate, R.id.mViewAds);
                                                                if (materialDivider != null) {
                                                                    i = R.id.mViewAds1;
                                                                    MaterialDivider materialDivider2 = (MaterialDivider) ViewFinder.find(inflate, R.id.mViewAds1);
                                                                    if (materialDivider2 != null) {
                                                                        // The root is cast only after every lookup has
                                                                        // succeeded, and it becomes the content view.
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                        i = R.id.tvAppTitle;
                                                                        if ((TextView) ViewFinder.find(inflate, R.id.tvAppTitle) != null) {
                                                                            // The binding keeps only the views used later: the
                                                                            // three top images, the three intro sections and the
                                                                            // three ad views.
                                                                            ActivityPermissionBinding newBinding = new ActivityPermissionBinding();
                                                                            newBinding.topImage1 = lottieAnimationView;
                                                                            newBinding.topImage2 = lottieAnimationView2;
                                                                            newBinding.topImage3 = appCompatImageView;
                                                                            newBinding.intro1 = intro1Binding;
                                                                            newBinding.intro2 = intro2Binding;
                                                                            newBinding.intro3 = intro3Binding;
                                                                            newBinding.adContainer = frameLayout;
                                                                            newBinding.adDivider = materialDivider;
                                                                            newBinding.adDivider1 = materialDivider2;
                                                                            this.binding = newBinding;
                                                                            setContentView(constraintLayout);
                                                                            // R.id.main is looked up after setContentView,
                                                                            // because findViewById searches the content view
                                                                            // that has just been set.
                                                                            View mainView = findViewById(R.id.main);
                                                                            MultiTaskHandler insetsListener = new MultiTaskHandler(16);
                                                                            WeakHashMap viewTags = ViewTags.tags;
                                                                            WindowInsetsHelper.applyInsets(mainView, insetsListener);
                                                                            // Created only after the content is set; until this
                                                                            // line the null checks in onActivityResult and
                                                                            // onResume skip the full-screen handling.
                                                                            this.fullScreenPermissionManager = new FullScreenIntentManager(this);
                                                                            ActivityPermissionBinding activityBinding = this.binding;
                                                                            // binding was assigned a few lines above, so this
                                                                            // branch and the ones like it in onCreate do not run
                                                                            // here.
                                                                            if (activityBinding == null) {
                                                                                Checks.throwUninitializedPropertyAccessException("binding");
                                                                                activityBinding = null;
                                                                            }
                                                                            // Chooses the banner unit id. With live ads on and
                                                                            // Checks.bannerText empty, it uses
                                                                            // R.string.permission_banner. With live ads on and a
                                                                            // non-empty bannerText, it uses that text. With live
                                                                            // ads off, it always uses
                                                                            // R.string.test_banner_ads_id.
                                                                            BannerAdHelper.loadBanner(this, (FrameLayout) activityBinding.adContainer, (MaterialDivider) activityBinding.adDivider, (MaterialDivider) activityBinding.adDivider1, AdConfigProvider.useLiveAds() ? Checks.bannerText.length() == 0 ? getString(R.string.permission_banner) : Checks.bannerText : getString(R.string.test_banner_ads_id));
                                                                            Log.e("msg", "oncreate call ");
                                                                            // State lists match the first entry that fits. An
                                                                            // enabled button gets selected_color, and a disabled
                                                                            // one matches the negated state_enabled entry and
                                                                            // gets button_disable. The same list tints all three
                                                                            // intro buttons.
                                                                            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}}, new int[]{ContextCompat.getColor(this, R.color.selected_color), ContextCompat.getColor(this, R.color.button_disable)});
                                                                            ActivityPermissionBinding activityBinding2 = this.binding;
                                                                            if (activityBinding2 == null) {
                                                                                Checks.throwUninitializedPropertyAccessException("binding");
                                                                                activityBinding2 = null;
                                                                            }
                                                                            ((Button) ((IntroPrivacyBinding) activityBinding2.intro1).button).setBackgroundTintList(colorStateList);
                                                                            ActivityPermissionBinding activityBinding3 = this.binding;
                                                                            if (activityBinding3 == null) {
                                                                                Checks.throwUninitializedPropertyAccessException("binding");
                                                                                activityBinding3 = null;
                                                                            }
                                                                            ((IntroItemBinding) activityBinding3.intro2).button.setBackgroundTintList(colorStateList);
                                                                            ActivityPermissionBinding activityBinding4 = this.binding;
                                                                            if (activityBinding4 == null) {
                                                                                Checks.throwUninitializedPropertyAccessException("binding");
                                                                                activityBinding4 = null;
                                                                            }
                                                                            ((IntroItemBinding) activityBinding4.intro3).button.setBackgroundTintList(colorStateList);
                                                                            // From API 33, POST_NOTIFICATIONS is a runtime
                                                                            // permission, so the phone flag there needs both
                                                                            // grants; below 33, READ_PHONE_STATE alone is
                                                                            // enough.
                                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                                                                                    this.phonePermissionGranted = true;
                                                                                }
                                                                            } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                                                                this.phonePermissionGranted = true;
                                                                            }
                                                                            // On API 33 or higher there are three entries, with
                                                                            // notifications asked for first. On API 26 to 32
                                                                            // there are READ_PHONE_STATE and ANSWER_PHONE_CALLS,
                                                                            // which exists as a permission only from API 26.
                                                                            // Below 26 there is READ_PHONE_STATE alone.
                                                                            this.permissionList = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"} : Build.VERSION.SDK_INT >= 26 ? new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"} : new String[]{"android.permission.READ_PHONE_STATE"};
                                                                            SharedPreferences sharedPreferences = this.sharedPrefs;
                                                                            // A missing key reads as false, so a first launch
                                                                            // starts on the privacy stage; a null sharedPrefs
                                                                            // produces null, which checkNotNull rejects.
                                                                            Boolean privacyDoneValue = sharedPreferences != null ? Boolean.valueOf(sharedPreferences.getBoolean("privacydone", false)) : null;
                                                                            Checks.checkNotNull(privacyDoneValue);
                                                                            this.privacyDone = privacyDoneValue;
                                                                            Logger.debug("msg","check pemission hasOverlayPermission- " + Settings.canDrawOverlays(this) + " && isShowOnLockScreenPermissionEnable " + AppPrefs.isShowOnLockScreenPermissionEnabled(this) + " && checkAutoStart " + isCheckAutoStart());
                                                                            // Fast path straight to the next screen. It tests
                                                                            // only READ_PHONE_STATE, overlay, lock-screen and
                                                                            // auto-start, not privacyDone, the rest of
                                                                            // permissionList or isBackgroundPermissionGranted,
                                                                            // all of which showPermissionState also weighs.
                                                                            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(this) && AppPrefs.isShowOnLockScreenPermissionEnabled(this) && isCheckAutoStart()) {
                                                                                openNextScreen();
                                                                                return;
                                                                            } else {
                                                                                showPermissionState();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                            }
                                        }
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(find.getResources().getResourceName(i1)));
                            }
                        }
                    }
                }
            }
        }
        // Reached when any view in the outer chain is missing; getResourceName turns the id held
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Runs the lock-screen step. When that preference is off and the manufacturer string matches
     * the one tested, it opens the permission editor for this package and returns; the result
     * arrives through PermissionResultCallback index 0. When the preference is off and the
     * manufacturer is any other, it returns without launching anything or advancing. When the
     * preference is on, it goes on to auto-start or the next screen, as proceedAfterPermissions
     * does.
     */
    public final void openMiuiPermissionEditor() {
        try {
            if (!AppPrefs.isShowOnLockScreenPermissionEnabled(this)) {
                if (Checks.areEqual(Build.MANUFACTURER, "Xiaomi")) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    // The editor receives this app's package name under extra_pkgname, so it opens
                    // on this app's entry.
                    intent.putExtra("extra_pkgname", getPackageName());
                    MyApplication.adsEnabled = false;
                    this.miuiPermissionLauncher.launch(intent);
                    return;
                }
                return;
            }
            if (isCheckAutoStart()) {
                openNextScreen();
            } else {
                openAutoStartSettings();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Shows the first stage that is still incomplete, checked in this order: privacy, then runtime
     * permissions, then the settings stage. Each stage sets the three top images and three intro
     * sections so that exactly one of each is visible, then attaches its click handler.
     * setOnClickListener replaces any earlier listener, so calling this method again is safe. For
     * example, with privacyDone true and only ANSWER_PHONE_CALLS missing, the runtime permission
     * stage is shown.
     */
    public final void showPermissionState() {
        // privacy policy step
        if (!this.privacyDone) {
            ActivityPermissionBinding activityBinding1 = this.binding;
            if (activityBinding1 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding1 = null;
            }
            activityBinding1.topImage1.setVisibility(View.VISIBLE);
            ActivityPermissionBinding activityBinding2 = this.binding;
            if (activityBinding2 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding2 = null;
            }
            activityBinding2.topImage2.setVisibility(View.GONE);
            ActivityPermissionBinding activityBinding3 = this.binding;
            if (activityBinding3 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding3 = null;
            }
            activityBinding3.topImage3.setVisibility(View.GONE);
            ActivityPermissionBinding activityBinding4 = this.binding;
            if (activityBinding4 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding4 = null;
            }
            activityBinding4.intro1.root.setVisibility(View.VISIBLE);
            ActivityPermissionBinding activityBinding5 = this.binding;
            if (activityBinding5 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding5 = null;
            }
            activityBinding5.intro2.root.setVisibility(View.GONE);
            ActivityPermissionBinding activityBinding6 = this.binding;
            if (activityBinding6 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding6 = null;
            }
            activityBinding6.intro3.root.setVisibility(View.GONE);
            ActivityPermissionBinding activityBinding7 = this.binding;
            if (activityBinding7 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding7 = null;
            }
            ((Button) ((IntroPrivacyBinding) activityBinding7.intro1).button).setOnClickListener(new PermissionClickHandler(this, 2));
            ActivityPermissionBinding activityBinding8 = this.binding;
            if (activityBinding8 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding8 = null;
            }
            ((ImageView) ((IntroPrivacyBinding) activityBinding8.intro1).image).setOnClickListener(new PermissionClickHandler(this, 3));
            ActivityPermissionBinding activityBinding9 = this.binding;
            if (activityBinding9 == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                activityBinding9 = null;
            }
            ((TextView) ((IntroPrivacyBinding) activityBinding9.intro1).text).setOnClickListener(new PermissionClickHandler(this, 4));
            return;
        }
        // Reads permissionList, which onCreate fills; when it is null, the uninitialized-property
        // path is taken under the name "per".
        String[] strArr = this.permissionList;
        if (strArr == null) {
            Checks.throwUninitializedPropertyAccessException("per");
            strArr = null;
        }
        // runtime permission step
        for (String str : strArr) {
            // The first permission not yet granted is enough to show this stage; the handler with
            // index 1 on the intro2 button then starts the requests.
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                ActivityPermissionBinding activityBinding10 = this.binding;
                if (activityBinding10 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding10 = null;
                }
                activityBinding10.topImage1.setVisibility(View.GONE);
                ActivityPermissionBinding activityBinding11 = this.binding;
                if (activityBinding11 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding11 = null;
                }
                activityBinding11.topImage2.setVisibility(View.VISIBLE);
                ActivityPermissionBinding activityBinding12 = this.binding;
                if (activityBinding12 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding12 = null;
                }
                activityBinding12.topImage3.setVisibility(View.GONE);
                ActivityPermissionBinding activityBinding13 = this.binding;
                if (activityBinding13 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding13 = null;
                }
                activityBinding13.intro1.root.setVisibility(View.GONE);
                ActivityPermissionBinding activityBinding14 = this.binding;
                if (activityBinding14 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding14 = null;
                }
                activityBinding14.intro2.root.setVisibility(View.VISIBLE);
                ActivityPermissionBinding activityBinding15 = this.binding;
                if (activityBinding15 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding15 = null;
                }
                activityBinding15.intro3.root.setVisibility(View.GONE);
                ActivityPermissionBinding activityBinding16 = this.binding;
                if (activityBinding16 == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    activityBinding16 = null;
                }
                ((IntroItemBinding) activityBinding16.intro2).button.setOnClickListener(new PermissionClickHandler(this, 1));
                return;
            }
        }
        // Reached only when every permission in permissionList is granted. It goes to the next
        // screen only if overlay, background permission, lock-screen and auto-start are all
        // satisfied; otherwise the settings stage is shown.
        if (Settings.canDrawOverlays(this) && AppPrefs.isBackgroundPermissionGranted(this) && AppPrefs.isShowOnLockScreenPermissionEnabled(this) && isCheckAutoStart()) {
            openNextScreen();
            return;
        }
        // overlay, lock screen and auto start step
        ActivityPermissionBinding activityBinding17 = this.binding;
        if (activityBinding17 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding17 = null;
        }
        activityBinding17.topImage1.setVisibility(View.GONE);
        ActivityPermissionBinding activityBinding18 = this.binding;
        if (activityBinding18 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding18 = null;
        }
        activityBinding18.topImage2.setVisibility(View.GONE);
        ActivityPermissionBinding activityBinding19 = this.binding;
        if (activityBinding19 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding19 = null;
        }
        activityBinding19.topImage3.setVisibility(View.VISIBLE);
        ActivityPermissionBinding activityBinding20 = this.binding;
        if (activityBinding20 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding20 = null;
        }
        activityBinding20.intro1.root.setVisibility(View.GONE);
        ActivityPermissionBinding activityBinding21 = this.binding;
        if (activityBinding21 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding21 = null;
        }
        activityBinding21.intro2.root.setVisibility(View.GONE);
        ActivityPermissionBinding activityBinding22 = this.binding;
        if (activityBinding22 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding22 = null;
        }
        activityBinding22.intro3.root.setVisibility(View.VISIBLE);
        // The intro3 button gets handler index 0, which starts the settings steps of this last
        // stage.
        ActivityPermissionBinding activityBinding23 = this.binding;
        if (activityBinding23 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            activityBinding23 = null;
        }
        ((IntroItemBinding) activityBinding23.intro3).button.setOnClickListener(new PermissionClickHandler(this, 0));
    }

    /**
     * The empty-permissions check only skips a request whose permission list came back empty; a
     * non-empty list with no grant results still goes through the request-100 branch. Request code
     * 100 is the one-at-a-time sequence from requestNextPermission. Afterwards the general block
     * below runs for every request code, including 100 unless that branch has handled a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Checks.checkNotNullParameter(strArr, "permissions");
        Checks.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        boolean z = true;
        // An empty permissions array skips every branch below, including the final phone-state
        // check.
        if (strArr.length != 0) {
            if (i == 100) {
                if (iArr.length == 0) {
                    showPermissionState();
                } else {
                    int length = iArr.length;
                    boolean anyDenied = false;
                    // The loop does not stop early; any single non-granted result marks the batch
                    // as denied.
                    for (int i2 = 0; i2 < length; i2++) {
                        if (iArr[i2] != PackageManager.PERMISSION_GRANTED) {
                            anyDenied = true;
                        }
                    }
                    if (anyDenied) {
                        // i4 only carries the next index; each denied entry is checked in turn,
                        // and one permanent denial is enough for the dialog.
                        int length2 = strArr.length;
                        boolean permanentlyDenied = false;
                        int i3 = 0;
                        while (i3 < length2) {
                            String str = strArr[i3];
                            int i4 = i3 + 1;
                            if (iArr[i3] != PackageManager.PERMISSION_GRANTED) {
                                // After a denial, no rationale is taken as a permanent denial.
                                // Only that case sets permanentlyDenied and brings up the settings dialog. Plain
                                // denials just redraw the current stage.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                                    Log.e("Permission Denied", str);
                                } else {
                                    Log.e("Set to Never Ask Again", str);
                                    permanentlyDenied = true;
                                }
                            }
                            i3 = i4;
                        }
                        if (permanentlyDenied) {
                            // The dialog cannot be cancelled by touching outside it. The positive
                            // button goes to DialogClickListener index 0, and the null negative
                            // listener just dismisses it.
                            new AlertDialog.Builder(this).setTitle(getString(R.string.app_required_permission)).setMessage(getString(R.string.required_messages_information)).setPositiveButton(getString(R.string.option_settings), new DialogClickListener(this, 0)).setNegativeButton(getString(R.string.option_cancel), (DialogInterface.OnClickListener) null).setCancelable(false).create().show();
                        }
                        // permissionIndex is not advanced on a denial, so the next run of
                        // requestNextPermission asks for the same permission again.
                        showPermissionState();
                        return;
                    } else {
                        // A grant moves past this permission and re-checks the phone flag if it is
                        // not yet set, marking startup as shown on the first success, before
                        // asking for the next one.
                        this.permissionIndex++;
                        if (!this.phonePermissionGranted) {
                            if (Build.VERSION.SDK_INT >= 33) {
                                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                                    this.phonePermissionGranted = true;
                                    AppUtils.markStartupShown(this);
                                }
                            } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                this.phonePermissionGranted = true;
                                AppUtils.markStartupShown(this);
                            }
                        }
                        // After this returns, control falls into the general block below. With all
                        // results granted, that block finds no denial, and 100 differs from
                        // phoneRequestCode, which is 1, so nothing more happens there.
                        requestNextPermission();
                    }
                }
            }
            // z stays true only for an empty grant array, which skips the denial scan.
            if (iArr.length != 0) {
                z = false;
            }
            if (!z) {
                Log.w("msg", "onRequestPermissionsResult:1 " + iArr.length);
                int length3 = iArr.length;
                for (int i5 = 0; i5 < length3; i5++) {
                    if (iArr[i5] != PackageManager.PERMISSION_GRANTED) {
                        Log.w("msg", "onRequestPermissionsResult:2 ");
                        Log.w("msg", "onRequestPermissionsResult:3 ");
                        int length4 = strArr.length;
                        boolean neverAskAgain = false;
                        for (int i6 = 0; i6 < length4; i6++) {
                            String str2 = strArr[i6];
                            // POST_NOTIFICATIONS is left out of this scan. For every other
                            // permission, a rationale counts as a plain denial, a current grant as
                            // allowed, and anything else sets neverAskAgain. For example,
                            // READ_PHONE_STATE denied with no rationale sets neverAskAgain.
                            if (!Checks.areEqual(str2, "android.permission.POST_NOTIFICATIONS")) {
                                Checks.checkNotNull(str2);
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, str2)) {
                                    Log.e("denied", str2);
                                } else if (ContextCompat.checkSelfPermission(this, str2) == PackageManager.PERMISSION_GRANTED) {
                                    Log.e("allowed", str2);
                                } else {
                                    Log.e("set to never ask again", str2);
                                    neverAskAgain = true;
                                }
                            }
                        }
                        if (neverAskAgain) {
                            Log.w("msg", "onRequestPermissionsResult:4 ");
                            // The positive button goes to DialogClickListener index 1 and the
                            // negative button to PermissionDialogClickListener; both paths return
                            // right after the first non-granted result is found.
                            new AlertDialog.Builder(this).setTitle(getString(R.string.permissionsRequired)).setMessage(getString(R.string.permissionsRequired_msg)).setPositiveButton(getString(R.string.action_settings1), new DialogClickListener(this, 1)).setNegativeButton(getString(R.string.action_cancel), new PermissionDialogClickListener()).setCancelable(false).create().show();
                            return;
                        }
                        return;
                    }
                }
            }
            Log.w("msg", "onRequestPermissionsResult:5 ");
            // Only a request made with phoneRequestCode, with results and with READ_PHONE_STATE
            // now granted, redraws the stage from here.
            if (i == this.phoneRequestCode && iArr.length != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                showPermissionState();
            }
        }
    }

    /**
     * Asks for the permission at permissionIndex, one per system request, always with request code
     * 100. A permission already granted is skipped by incrementing the index and recursing, so the
     * depth is at most the list length, which is three. Once the index reaches the end,
     * showPermissionState decides what comes next. For example, on API 33 with notifications
     * already granted, index 0 moves to 1 and READ_PHONE_STATE is requested.
     */
    public final void requestNextPermission() {
        int i = this.permissionIndex;
        String[] strArr = this.permissionList;
        String[] strArr2 = null;
        if (strArr == null) {
            Checks.throwUninitializedPropertyAccessException("per");
            strArr = null;
        }
        // An index equal to the length means every entry has been handled; an index beyond the
        // length is treated the same way.
        if (i < strArr.length) {
            String[] strArr3 = this.permissionList;
            if (strArr3 == null) {
                Checks.throwUninitializedPropertyAccessException("per");
            } else {
                strArr2 = strArr3;
            }
            String str = strArr2[this.permissionIndex];
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                // Only one permission goes in each request, so each result arrives separately in
                // onRequestPermissionsResult and advances the index by one.
                ActivityCompat.requestPermissions(this, new String[]{str}, 100);
                return;
            } else {
                this.permissionIndex++;
                requestNextPermission();
                return;
            }
        }
        showPermissionState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The static ads flag is cleared on every resume, including returns from the settings
        // screens.
        MyApplication.adsEnabled = false;
        Log.e("msg", "onResume call ");
        if (this.fullScreenPermissionManager != null) {
            Log.e("msg", "onResume call 22  isRequestPermission-> " + getFullScreenPermissionManager().isRequestingPermission + " permissionAllow-> " + getFullScreenPermissionManager().permissionAllowed + " ");
            // Continues the flow only when a full-screen request is still marked as in progress
            // and the manager reports that it is allowed; clearing the flag afterwards makes this
            // happen once per request, not on every later resume.
            if (getFullScreenPermissionManager().isRequestingPermission && getFullScreenPermissionManager().permissionAllowed) {
                Log.e("msg", "onResume call permissionAllow Full screen");
                proceedAfterPermissions();
                getFullScreenPermissionManager().isRequestingPermission = false;
            }
        }
    }

    /**
     * Order of the settings steps: the lock-screen permission first, then auto-start, then the
     * next screen. Each settings screen that is launched returns through its launcher callback
     * instead of this method continuing by itself.
     */
    public final void proceedAfterPermissions() {
        if (!AppPrefs.isShowOnLockScreenPermissionEnabled(this)) {
            openMiuiPermissionEditor();
        } else if (isCheckAutoStart()) {
            openNextScreen();
        } else {
            openAutoStartSettings();
        }
    }

    /**
     * Returns true for any manufacturer not listed. For a listed one, it returns false only when
     * AutoStartChecker reports status 2; statuses 1, 3, 4 and any other value count as satisfied.
     */
    public final boolean isCheckAutoStart() {
        String str = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(str) || "poco".equalsIgnoreCase(str) || "oppo".equalsIgnoreCase(str) || "vivo".equalsIgnoreCase(str) || "Letv".equalsIgnoreCase(str) || "leeco".equalsIgnoreCase(str) || "Honor".equalsIgnoreCase(str) || "huawei".equalsIgnoreCase(str) || "oneplus".equalsIgnoreCase(str)) {
            AutoStartChecker autoStartChecker = new AutoStartChecker(this);
            int status = autoStartChecker.getStatus();
            // The log labels status 1 as ENABLED, 2 as DISABLED, 3 as NO_INFO and 4 as
            // UNEXPECTED_RESULT. The test below calls getStatus again, so the logged value and the
            // tested value come from separate calls.
            Log.e("msg", "isCheckAutoStart-> " + (status != 1 ? status != 2 ? status != 3 ? status != 4 ? "null" : "UNEXPECTED_RESULT" : "NO_INFO" : "DISABLED" : "ENABLED"));
            if (autoStartChecker.getStatus() == 2) {
                return false;
            }
        }
        return true;
    }
}
