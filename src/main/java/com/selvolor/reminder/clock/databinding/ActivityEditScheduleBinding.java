/*
 * Binds the LinearLayout root of activity_edit_schedule.xml to seventeen views: three
 * NumberPickers for hour, minute and AM/PM, seven day CheckBoxes with their days layout, a
 * reminder layout, an enable SwitchCompat, reminder time and title texts, a back image and a save
 * Button. inflate builds the layout detached, adds it to the parent only when asked, and hands the
 * root to bind. bind resolves every id through ViewFinder in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so callers either get all seventeen
 * views or none.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;
import com.shawnlin.numberpicker.NumberPicker;

// View binding of activity_edit_schedule.xml, written the way the build would generate it.
public final class ActivityEditScheduleBinding {
  private final LinearLayout rootView;

  /**
   * The three pickers are com.shawnlin.numberpicker.NumberPicker, not android.widget.NumberPicker.
   */
  public final NumberPicker amPmPicker;

  public final ImageView back;

  /**
   * Monday through Sunday each have their own CheckBox; bind looks them up in that week order, so
   * a missing Tuesday is reported before a missing Sunday.
   */
  public final CheckBox dayMonday;

  public final CheckBox dayTuesday;

  public final CheckBox dayWednesday;

  public final CheckBox dayThursday;

  public final CheckBox dayFriday;

  public final CheckBox daySaturday;

  public final CheckBox daySunday;

  public final LinearLayout daysLayout;

  public final SwitchCompat enableSwitch;

  public final NumberPicker hourPicker;

  public final LinearLayout layoutReminder;

  public final NumberPicker minutePicker;

  public final TextView reminderTime;

  public final Button save;

  public final TextView scheduleTitle;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed a
   * null check.
   */
  private ActivityEditScheduleBinding(LinearLayout rootView, NumberPicker amPmPicker, ImageView back, CheckBox dayMonday, CheckBox dayTuesday, CheckBox dayWednesday, CheckBox dayThursday, CheckBox dayFriday, CheckBox daySaturday, CheckBox daySunday, LinearLayout daysLayout, SwitchCompat enableSwitch, NumberPicker hourPicker, LinearLayout layoutReminder, NumberPicker minutePicker, TextView reminderTime, Button save, TextView scheduleTitle) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.back = back;
    this.dayMonday = dayMonday;
    this.dayTuesday = dayTuesday;
    this.dayWednesday = dayWednesday;
    this.dayThursday = dayThursday;
    this.dayFriday = dayFriday;
    this.daySaturday = daySaturday;
    this.daySunday = daySunday;
    this.daysLayout = daysLayout;
    this.enableSwitch = enableSwitch;
    this.hourPicker = hourPicker;
    this.layoutReminder = layoutReminder;
    this.minutePicker = minutePicker;
    this.reminderTime = reminderTime;
    this.save = save;
    this.scheduleTitle = scheduleTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a parent and is never attached.
   */
  public static ActivityEditScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, letting parent shape the root's layout params; the
    // addView below then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_edit_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditScheduleBinding bind(View rootView) {
    int id;
    // The first lookup that fails breaks out with id still naming it and skips the rest, so only
    // one missing view is reported per call; with both back and save missing, the message names
    // back.
    missingId: {
      id = R.id.am_pm_picker;
      NumberPicker amPmPicker = ViewFinder.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewFinder.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.day_monday;
      CheckBox dayMonday = ViewFinder.findChildViewById(rootView, id);
      if (dayMonday == null) {
        break missingId;
      }

      id = R.id.day_tuesday;
      CheckBox dayTuesday = ViewFinder.findChildViewById(rootView, id);
      if (dayTuesday == null) {
        break missingId;
      }

      id = R.id.day_wednesday;
      CheckBox dayWednesday = ViewFinder.findChildViewById(rootView, id);
      if (dayWednesday == null) {
        break missingId;
      }

      id = R.id.day_thursday;
      CheckBox dayThursday = ViewFinder.findChildViewById(rootView, id);
      if (dayThursday == null) {
        break missingId;
      }

      id = R.id.day_friday;
      CheckBox dayFriday = ViewFinder.findChildViewById(rootView, id);
      if (dayFriday == null) {
        break missingId;
      }

      id = R.id.day_saturday;
      CheckBox daySaturday = ViewFinder.findChildViewById(rootView, id);
      if (daySaturday == null) {
        break missingId;
      }

      id = R.id.day_sunday;
      CheckBox daySunday = ViewFinder.findChildViewById(rootView, id);
      if (daySunday == null) {
        break missingId;
      }

      id = R.id.days_layout;
      LinearLayout daysLayout = ViewFinder.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      SwitchCompat enableSwitch = ViewFinder.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewFinder.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.layout_reminder;
      LinearLayout layoutReminder = ViewFinder.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewFinder.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = ViewFinder.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewFinder.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewFinder.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // The root itself is not looked up: it is cast to LinearLayout, so a layout whose root is
      // another type throws ClassCastException here.
      return new ActivityEditScheduleBinding((LinearLayout) rootView, amPmPicker, back, dayMonday, dayTuesday, dayWednesday, dayThursday, dayFriday, daySaturday, daySunday, daysLayout, enableSwitch, hourPicker, layoutReminder, minutePicker, reminderTime, save, scheduleTitle);
    }
    // getResourceName turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
