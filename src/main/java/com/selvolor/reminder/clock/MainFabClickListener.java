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

/**
 * One listener type serves many buttons; actionId, fixed at construction, selects the behaviour,
 * and any id not listed opens settings.
 */
public final class MainFabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int actionId;

    @Override
    public final void onClick(View view) {
        final MainActivity this_ = activity;
        switch (actionId) {
            case 0:
            {
                // Cases 0 to 3 jump straight to a page; false turns off the smooth-scroll
                // animation.
                this_.getBinding().pager.setCurrentItem(0, false);
                break;
            }

            case 1:
            {
                this_.getBinding().pager.setCurrentItem(1, false);
                break;
            }

            case 2:
            {
                this_.getBinding().pager.setCurrentItem(2, false);
                break;
            }

            case 3:
            {
                this_.getBinding().pager.setCurrentItem(3, false);
                break;
            }

            case 4:
            {
                // updateRequested doubles as the menu-open flag: the first tap shows the overlay
                // and menu, the next collapses the menu and opens the alarm editor.
                if (!this_.updateRequested) {
                    this_.getBinding().menuOverlay.setVisibility(View.VISIBLE);
                    this_.getBinding().fabMain.setIconResource(R.drawable.ic_alarm);
                    this_.getBinding().menuFabFirst.show();
                    this_.getBinding().menuFabSecond.show();
                    this_.getBinding().menuViewFirst.setVisibility(View.VISIBLE);
                    this_.getBinding().menuViewSecond.setVisibility(View.VISIBLE);
                    this_.getBinding().menuViewThird.setVisibility(View.VISIBLE);
                    // The button extends when the menu opens and shrinks whenever it closes,
                    // throughout this listener.
                    this_.getBinding().fabMain.extend();
                    this_.updateRequested = true;
                } else {
                    this_.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                    this_.getBinding().menuFabFirst.hide();
                    this_.getBinding().menuFabSecond.hide();
                    this_.getBinding().menuViewFirst.setVisibility(View.GONE);
                    this_.getBinding().menuViewSecond.setVisibility(View.GONE);
                    this_.getBinding().menuViewThird.setVisibility(View.GONE);
                    this_.getBinding().fabMain.shrink();
                    // Clearing the flag makes the next tap on this button reopen the menu.
                    this_.updateRequested = false;
                    Intent i = new Intent(this_, EditAlarmActivity.class);
                    // Only this path sets the "new" extra.
                    i.putExtra("new", true);
                    this_.startActivity(i);
                }
                break;
            }

            case 5:
            {
                // Cases 5, 9 and 11 run the same steps: restore the add icon, collapse the menu,
                // clear the flag and hide the overlay.
                this_.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                this_.getBinding().menuFabFirst.hide();
                this_.getBinding().menuFabSecond.hide();
                this_.getBinding().menuViewFirst.setVisibility(View.GONE);
                this_.getBinding().menuViewSecond.setVisibility(View.GONE);
                this_.getBinding().menuViewThird.setVisibility(View.GONE);
                this_.getBinding().fabMain.shrink();
                this_.updateRequested = false;
                this_.getBinding().menuOverlay.setVisibility(View.GONE);
                break;
            }

            case 6:
            {
                this_.startActivity(new Intent(this_, StopWatchActivity.class));
                break;
            }

            case 7:
            {
                this_.startActivity(new Intent(this_, EditTimerActivity.class));
                break;
            }

            case 8:
            {
                // Cases 8 and 10 collapse the menu and clear the flag before launching, but leave
                // the main icon and the overlay as they are.
                this_.getBinding().menuFabFirst.hide();
                this_.getBinding().menuFabSecond.hide();
                this_.getBinding().menuViewFirst.setVisibility(View.GONE);
                this_.getBinding().menuViewSecond.setVisibility(View.GONE);
                this_.getBinding().menuViewThird.setVisibility(View.GONE);
                this_.getBinding().fabMain.shrink();
                this_.updateRequested = false;
                this_.startActivity(new Intent(this_, SelectTimeZoneActivity.class));
                break;
            }

            case 9:
            {
                this_.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                this_.getBinding().menuFabFirst.hide();
                this_.getBinding().menuFabSecond.hide();
                this_.getBinding().menuViewFirst.setVisibility(View.GONE);
                this_.getBinding().menuViewSecond.setVisibility(View.GONE);
                this_.getBinding().menuViewThird.setVisibility(View.GONE);
                this_.getBinding().fabMain.shrink();
                this_.updateRequested = false;
                this_.getBinding().menuOverlay.setVisibility(View.GONE);
                break;
            }

            case 10:
            {
                this_.getBinding().menuFabFirst.hide();
                this_.getBinding().menuFabSecond.hide();
                this_.getBinding().menuViewFirst.setVisibility(View.GONE);
                this_.getBinding().menuViewSecond.setVisibility(View.GONE);
                this_.getBinding().menuViewThird.setVisibility(View.GONE);
                this_.getBinding().fabMain.shrink();
                this_.updateRequested = false;
                Intent i = new Intent(this_, AddReminderActivity.class);
                i.putExtra("type", 0);
                this_.startActivity(i);
                break;
            }

            case 11:
            {
                this_.getBinding().fabMain.setIconResource(R.drawable.ic_add);
                this_.getBinding().menuFabFirst.hide();
                this_.getBinding().menuFabSecond.hide();
                this_.getBinding().menuViewFirst.setVisibility(View.GONE);
                this_.getBinding().menuViewSecond.setVisibility(View.GONE);
                this_.getBinding().menuViewThird.setVisibility(View.GONE);
                this_.getBinding().fabMain.shrink();
                this_.updateRequested = false;
                this_.getBinding().menuOverlay.setVisibility(View.GONE);
                break;
            }

            // Complete update (install app update).
            case 12:
            {
                AppUpdateManager updateClient = this_.appUpdateManager;
                // Does nothing while appUpdateManager is null.
                if (updateClient != null) {
                    updateClient.completeUpdate();
                }
                break;
            }

            default:
            {
                // The current page index goes along as "currentPage".
                Intent i = new Intent(this_, SettingsActivity.class);
                i.putExtra("currentPage", this_.getBinding().pager.getCurrentItem());
                this_.startActivity(i);
                break;
            }
        }
    }

    public MainFabClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
