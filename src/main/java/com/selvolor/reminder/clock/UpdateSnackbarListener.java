package com.selvolor.reminder.clock;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;
import com.selvolor.reminder.clock.view.activities.MainActivity;

/**
 * Shows an indefinite "restart" snackbar for install status 11, then unregisters the activity's
 * update banner listener.
 */
public final class UpdateSnackbarListener {
    public final MainActivity activity;
    public final View view;

    public UpdateSnackbarListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public final void handleInstallState(zza installState) {
        ViewGroup suitableParent;
        int defaultPage = MainActivity.DEFAULT_PAGE;

        Logger2.log("", "isAppUpdateNeed InstallStateUpdatedListener "
                + "installStatus-->> " + installState.a
                + "  installErrorCode-->> "
                + installState.d + " ");

        // Any other status is only logged.
        if (installState.a == 11) {
            int[] styleAttrs = AppSnackbar.SNACKBAR_STYLE_ATTRS;
            View current = view;

            ViewGroup fallbackParent = null;
            // Climbs from the given view toward the root. A CoordinatorLayout or the content
            // FrameLayout ends the search at once. Other FrameLayouts are remembered, so the
            // fallback is the one nearest the root.
            while (true) {
                if (current instanceof CoordinatorLayout) {
                    suitableParent = (ViewGroup) current;
                    break;
                }
                if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        suitableParent = (ViewGroup) current;
                        break;
                    }
                    fallbackParent = (ViewGroup) current; // Potential parent
                }

                ViewParent parent = current.getParent();
                if (parent instanceof View) {
                    current = (View) parent;
                } else {
                    current = null; // No more parents
                }

                if (current == null) {
                    // No better parent found, fall back to the last FrameLayout seen (if any)
                   suitableParent = fallbackParent;
                    break;
                }
            }

            // Reached when no FrameLayout or CoordinatorLayout exists above the view.
            if (suitableParent == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            LayoutInflater from = LayoutInflater.from(activity);

            TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(styleAttrs);
            boolean useMaterialLayout = true;
            int firstResourceId = obtainStyledAttributes.getResourceId(0, -1);
            int secondResourceId = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // If either theme attribute is unresolved, the design layout is used instead of the
            // material one.
            if (firstResourceId == -1 || secondResourceId == -1) {
                useMaterialLayout = false;
            }

            int layoutId = useMaterialLayout ? R.layout.mtrl_layout_snackbar_include :
                    R.layout.design_layout_snackbar_include;

            // The parent supplies only layout params; attachToRoot is false, so nothing is added
            // here.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate(layoutId, suitableParent, false);

            AppSnackbar snack = new AppSnackbar(activity, suitableParent, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout)snack.view.getChildAt(0)).getMessageView().setText("Update Download");

            // With -2 the accessibility step below is skipped and the timeout stays -2.
            snack.duration = -2;

            MainFabClickListener onUndo = new MainFabClickListener(activity,12);

            String actionText = "restart";

            int timeout = -2;

            boolean cond = false;

            SnackbarContentLayout snackbarContentLayout2 = (SnackbarContentLayout) snack.view.getChildAt(0);
            Button button = snackbarContentLayout2.getActionView();
            boolean hasText = !TextUtils.isEmpty(actionText);
            if (hasText) {
                snack.hasAction = true;
                button.setVisibility(0);
                button.setText(actionText);
                button.setOnClickListener(new DoneClickListener(2, snack, onUndo));
            } else {
                button.setVisibility(8);
                button.setOnClickListener(null);
                snack.hasAction = false;
            }
            int color = activity.getResources().getColor(R.color.white);
            ((SnackbarContentLayout) snack.view
                    .getChildAt(0))
                    .getActionView()
                    .setTextColor(color);

            ForegroundController changeListenerImplementer = ForegroundController.getInstance();
            int duration = snack.duration;
            if (duration != -2) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Flag 3 declares icons and text; 4 adds controls when an action button is
                    // shown.
                    timeout = snack.accessibilityManager.getRecommendedTimeoutMillis(duration, (snack.hasAction ? 4 : 0) | 3);
                } else {
                    // Before API 29, an action under touch exploration switches the duration to
                    // -2, the same value set above.
                    if (snack.hasAction && snack.accessibilityManager.isTouchExplorationEnabled()) {
                        duration = -2;
                    }
                    timeout = duration;
                }
            }

            int duration1 = timeout;

            ManagerCallback callback = snack.managerCallback;
            // All record changes happen under the manager lock. If this callback already owns the
            // shown record, only its duration changes. Pending messages for it are removed before
            // its timeout is rescheduled.
            synchronized (changeListenerImplementer.lock) {
                if (changeListenerImplementer.isCurrent(callback)) {
                    SnackbarRecord currentRecord = (SnackbarRecord) changeListenerImplementer.currentRecord;
                    currentRecord.duration = duration1;
                    ((Handler) changeListenerImplementer.handler).removeCallbacksAndMessages(currentRecord);
                    changeListenerImplementer.scheduleTimeout((SnackbarRecord) changeListenerImplementer.currentRecord);
                } else {
                    // Otherwise a queued record for this callback is reused, or a new one takes
                    // the queued slot.
                    SnackbarRecord nextRecord = (SnackbarRecord) changeListenerImplementer.nextRecord;
                    if (nextRecord != null) {
                        if (nextRecord.callback.get() == callback ) {
                            cond = true;
                        }
                    }
                    if (cond) {
                        ((SnackbarRecord) changeListenerImplementer.nextRecord).duration = duration1;
                    } else {
                        changeListenerImplementer.nextRecord = new SnackbarRecord(duration1, callback);
                    }

                    SnackbarRecord shownRecord = (SnackbarRecord) changeListenerImplementer.currentRecord;
                    // The shown record is asked to cancel. The next record is shown here only if
                    // nothing is shown or that cancel returns false.
                    if (shownRecord == null || !changeListenerImplementer.cancel(shownRecord, 4)) {
                        changeListenerImplementer.currentRecord = null;
                        changeListenerImplementer.showNext();
                    }
                }
            }

            AppUpdateClient appUpdateManager = activity.appUpdateManager;
           if(appUpdateManager!=null) {
               UpdateSnackbarListener updateSnackbarListener = activity.appUpdateBanner;
               if (updateSnackbarListener!=null) {
                   // Locks are taken with the manager first, then its registry.
                   synchronized (appUpdateManager) {

                       ListenerRegistry listenerRegistry = appUpdateManager.listenerRegistry;
                       synchronized (listenerRegistry) {

                           listenerRegistry.logger.log("unregisterListener");


                           listenerRegistry.listeners.remove(updateSnackbarListener);


                           // Runs after the removal, while the registry lock is still held.
                           listenerRegistry.refreshRegistration();


                       }
                   }

               }
           }

        }
    }
}
