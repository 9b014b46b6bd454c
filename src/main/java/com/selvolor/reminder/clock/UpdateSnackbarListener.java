/*
 * Watches Play in-app update install progress and, once the update has downloaded, shows an
 * indefinite snackbar with a restart action. It walks up from the given view to find a parent the
 * snackbar can attach to, preferring a CoordinatorLayout or the window's content frame. It then
 * unregisters the activity's stored listener from the activity's update manager, so that listener
 * gets no further status updates.
 */
package com.selvolor.reminder.clock;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.selvolor.reminder.clock.view.activities.MainActivity;

public final class UpdateSnackbarListener implements InstallStateUpdatedListener {
    public final MainActivity activity;
    public final View view;

    public UpdateSnackbarListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        ViewGroup suitableParent;
        int defaultPage = MainActivity.DEFAULT_PAGE;

        Logger.log("", "isAppUpdateNeed InstallStateUpdatedListener "
                + "installStatus-->> " + installState.installStatus()
                + "  installErrorCode-->> "
                + installState.installErrorCode() + " ");

        // Only the DOWNLOADED status leads to any action; every other status is just logged above.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            View current = view;

            ViewGroup fallbackParent = null;
            // The climb stops at the first CoordinatorLayout, or at the FrameLayout with the
            // android content id; otherwise it continues until the chain of View parents runs out.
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
                    // This is overwritten on each FrameLayout found, and the walk goes upward, so
                    // the outermost one wins.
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

            // This is reached only when the chain held no CoordinatorLayout and no FrameLayout at
            // all.
            if (suitableParent == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            Snackbar snack = Snackbar.make(suitableParent, "Update Download", Snackbar.LENGTH_INDEFINITE);

            MainFabClickListener onUndo = new MainFabClickListener(activity,12);

            String actionText = "restart";

            snack.setAction(actionText, onUndo);
            int color = activity.getResources().getColor(R.color.white);
            snack.setActionTextColor(color);
            snack.show();

            // The manager and the stored listener may each be null, so both are checked before
            // unregistering.
            AppUpdateManager appUpdateManager = activity.appUpdateManager;
           if(appUpdateManager!=null) {
               UpdateSnackbarListener updateSnackbarListener = activity.appUpdateBanner;
               if (updateSnackbarListener!=null) {
                   appUpdateManager.unregisterListener(updateSnackbarListener);
               }
           }

        }
    }
}
