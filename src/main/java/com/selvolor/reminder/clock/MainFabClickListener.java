/*
 * Handles clicks for MainActivity in one class: switching pager pages, opening and closing a
 * floating action menu, and launching other screens. The int actionId fixed at construction
 * selects the branch on every click. MainActivity's updateRequested field serves as the shared
 * menu-open flag. Case 4 reads it to decide whether to open or close, and every closing branch
 * sets it back to false. Cases 6, 7 and 12 leave it alone, so the menu state survives those taps.
 */
package com.selvolor.reminder.clock;

import android.content.Intent;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.selvolor.reminder.clock.view.activities.MainActivity;
import com.selvolor.reminder.clock.view.activities.SettingsActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditAlarmActivity;
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity;
import com.selvolor.reminder.clock.view.activities.alarm.StopWatchActivity;
import com.selvolor.reminder.clock.view.activities.clock.SelectTimeZoneActivity;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;

public final class MainFabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int actionId;

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Cases 0 to 3 jump the pager to the page whose index equals actionId; false turns off
            // the smooth-scroll animation.
            case 0:
            {
                activity.getBinding().pager.setCurrentItem(0, false);
                break;
            }

            case 1:
            {
                activity.getBinding().pager.setCurrentItem(1, false);
                break;
            }

            case 2:
            {
                activity.getBinding().pager.setCurrentItem(2, false);
                break;
            }

            case 3:
            {
                activity.getBinding().pager.setCurrentItem(3, false);
                break;
            }

            case 4:
            {
                // False means the menu is closed, so the first tap opens it; the next tap closes
                // it and starts EditAlarmActivity.
                if (!activity.updateRequested) {
                    activity.getBinding().menuOverlay.setVisibility(View.VISIBLE);
                    activity.getBinding().fabMain.setIconResource(R.drawable.ic_alarm);
                    activity.getBinding().menuFabFirst.show();
                    activity.getBinding().menuFabSecond.show();
                    activity.getBinding().menuViewFirst.setVisibility(View.VISIBLE);
                    activity.getBinding().menuViewSecond.setVisibility(View.VISIBLE);
                    activity.getBinding().menuViewThird.setVisibility(View.VISIBLE);
                    // The button extends when the menu opens and shrinks whenever it closes,
                    // throughout this listener.
                    activity.getBinding().fabMain.extend();
                    activity.updateRequested = true;
                } else {
                    // This closing path resets the icon and hides the mini buttons and labels but
                    // does not change menuOverlay's visibility.
                    activity.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                    activity.getBinding().menuFabFirst.hide();
                    activity.getBinding().menuFabSecond.hide();
                    activity.getBinding().menuViewFirst.setVisibility(View.GONE);
                    activity.getBinding().menuViewSecond.setVisibility(View.GONE);
                    activity.getBinding().menuViewThird.setVisibility(View.GONE);
                    activity.getBinding().fabMain.shrink();
                    activity.updateRequested = false;
                    Intent i = new Intent(activity, EditAlarmActivity.class);
                    i.putExtra("new", true);
                    activity.startActivity(i);
                }
                break;
            }

            case 5:
            {
                // Cases 5, 9 and 11 run identical steps: they close the menu fully, including the
                // overlay, and start no activity.
                activity.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                activity.getBinding().menuFabFirst.hide();
                activity.getBinding().menuFabSecond.hide();
                activity.getBinding().menuViewFirst.setVisibility(View.GONE);
                activity.getBinding().menuViewSecond.setVisibility(View.GONE);
                activity.getBinding().menuViewThird.setVisibility(View.GONE);
                activity.getBinding().fabMain.shrink();
                activity.updateRequested = false;
                activity.getBinding().menuOverlay.setVisibility(View.GONE);
                break;
            }

            case 6:
            {
                // Cases 6 and 7 only launch an activity and keep the current menu state and
                // updateRequested value.
                activity.startActivity(new Intent(activity, StopWatchActivity.class));
                break;
            }

            case 7:
            {
                activity.startActivity(new Intent(activity, EditTimerActivity.class));
                break;
            }

            case 8:
            {
                // Case 8 hides the menu items and resets the flag but keeps the current main icon
                // and overlay, then opens SelectTimeZoneActivity.
                activity.getBinding().menuFabFirst.hide();
                activity.getBinding().menuFabSecond.hide();
                activity.getBinding().menuViewFirst.setVisibility(View.GONE);
                activity.getBinding().menuViewSecond.setVisibility(View.GONE);
                activity.getBinding().menuViewThird.setVisibility(View.GONE);
                activity.getBinding().fabMain.shrink();
                activity.updateRequested = false;
                activity.startActivity(new Intent(activity, SelectTimeZoneActivity.class));
                break;
            }

            case 9:
            {
                activity.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                activity.getBinding().menuFabFirst.hide();
                activity.getBinding().menuFabSecond.hide();
                activity.getBinding().menuViewFirst.setVisibility(View.GONE);
                activity.getBinding().menuViewSecond.setVisibility(View.GONE);
                activity.getBinding().menuViewThird.setVisibility(View.GONE);
                activity.getBinding().fabMain.shrink();
                activity.updateRequested = false;
                activity.getBinding().menuOverlay.setVisibility(View.GONE);
                break;
            }

            case 10:
            {
                // Case 10 closes the menu the same partial way as case 8, then opens
                // AddReminderActivity with the int extra type set to 0.
                activity.getBinding().menuFabFirst.hide();
                activity.getBinding().menuFabSecond.hide();
                activity.getBinding().menuViewFirst.setVisibility(View.GONE);
                activity.getBinding().menuViewSecond.setVisibility(View.GONE);
                activity.getBinding().menuViewThird.setVisibility(View.GONE);
                activity.getBinding().fabMain.shrink();
                activity.updateRequested = false;
                Intent i = new Intent(activity, AddReminderActivity.class);
                i.putExtra("type", 0);
                activity.startActivity(i);
                break;
            }

            case 11:
            {
                activity.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                activity.getBinding().menuFabFirst.hide();
                activity.getBinding().menuFabSecond.hide();
                activity.getBinding().menuViewFirst.setVisibility(View.GONE);
                activity.getBinding().menuViewSecond.setVisibility(View.GONE);
                activity.getBinding().menuViewThird.setVisibility(View.GONE);
                activity.getBinding().fabMain.shrink();
                activity.updateRequested = false;
                activity.getBinding().menuOverlay.setVisibility(View.GONE);
                break;
            }

            // Complete update (install app update).
            case 12:
            {
                // When appUpdateManager is null, this tap does nothing.
                AppUpdateManager updateClient = activity.appUpdateManager;
                if (updateClient != null) {
                    updateClient.completeUpdate();
                }
                break;
            }

            default:
            {
                // Every actionId outside 0 to 12 lands here, for example 13 or -1. currentPage
                // passes the index of the page currently shown to SettingsActivity.
                Intent i = new Intent(activity, SettingsActivity.class);
                i.putExtra("currentPage", activity.getBinding().pager.getCurrentItem());
                activity.startActivity(i);
                break;
            }
        }
    }

    /**
     * actionId is stored once here and decides the branch taken on every later click.
     */
    public MainFabClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
