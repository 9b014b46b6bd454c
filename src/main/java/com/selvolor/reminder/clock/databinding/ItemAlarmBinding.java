/*
 * Binds the LinearLayout root of item_alarm.xml to an alarm item's views: time, AM/PM, days and
 * label texts, a SwitchCompat and a delete image. inflate builds the layout detached, attaches it
 * only on request and passes the root to bind. bind resolves the six ids through ViewFinder and
 * throws a NullPointerException naming the first id missing, so a returned binding holds all six
 * views.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of item_alarm.xml, written the way the build would generate it.
public final class ItemAlarmBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmAmPm;

  @NonNull
  public final TextView alarmDays;

  @NonNull
  public final ImageView alarmDelete;

  @NonNull
  public final TextView alarmLabel;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final TextView alarmTime;

  private ItemAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmAmPm, @NonNull TextView alarmDays, @NonNull ImageView alarmDelete, @NonNull TextView alarmLabel, @NonNull SwitchCompat alarmSwitch, @NonNull TextView alarmTime) {
    this.rootView = rootView;
    this.alarmAmPm = alarmAmPm;
    this.alarmDays = alarmDays;
    this.alarmDelete = alarmDelete;
    this.alarmLabel = alarmLabel;
    this.alarmSwitch = alarmSwitch;
    this.alarmTime = alarmTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the root take layout params from parent while
   * leaving it unattached; passing true adds it right away.
   */
  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, whatever attachToParent says, keeps inflate from attaching so addView below is
    // the only attach.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from alarm_am_pm to alarm_time; the first null breaks out with id
    // naming it, so a row missing alarm_switch and alarm_time reports alarm_switch.
    missingId: {
      id = R.id.alarm_am_pm;
      TextView alarmAmPm = ViewFinder.findChildViewById(rootView, id);
      if (alarmAmPm == null) {
        break missingId;
      }

      id = R.id.alarm_days;
      TextView alarmDays = ViewFinder.findChildViewById(rootView, id);
      if (alarmDays == null) {
        break missingId;
      }

      id = R.id.alarm_delete;
      ImageView alarmDelete = ViewFinder.findChildViewById(rootView, id);
      if (alarmDelete == null) {
        break missingId;
      }

      id = R.id.alarm_label;
      TextView alarmLabel = ViewFinder.findChildViewById(rootView, id);
      if (alarmLabel == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      SwitchCompat alarmSwitch = ViewFinder.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      TextView alarmTime = ViewFinder.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemAlarmBinding((LinearLayout) rootView, alarmAmPm, alarmDays, alarmDelete, alarmLabel, alarmSwitch, alarmTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
