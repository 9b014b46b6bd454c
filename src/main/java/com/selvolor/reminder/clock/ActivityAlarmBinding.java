/*
 * Binds the alarm screen's ten named views under a LinearLayout root. inflate builds the tree and
 * passes it to bind, which checks each id in turn. bind then either constructs the binding or
 * throws an exception naming the first id not found. Fields are final and set only through the
 * private constructor, so every instance holds all ten views.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// View binding of activity_alarm.xml, written the way the build would generate it.
public final class ActivityAlarmBinding {
  /**
   * Root of the tree. bind casts the view it is given to LinearLayout, so binding a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amPm;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout layoutReminder;

  @NonNull
  public final LinearLayout layoutSnooze;

  @NonNull
  public final TextView reminderLabel;

  /**
   * The only ImageView here; the other lookups expect TextViews or LinearLayouts, and the layout
   * must match each type.
   */
  @NonNull
  public final ImageView reminderTypeImg;

  @NonNull
  public final TextView snooze;

  @NonNull
  public final TextView stop;

  @NonNull
  public final TextView time;

  /**
   * Reachable only from bind, which has already null-checked every argument. Eight parameters
   * share a type, seven of them TextViews, so the argument order must follow this list.
   */
  private ActivityAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView amPm, @NonNull TextView date, @NonNull TextView label, @NonNull LinearLayout layoutReminder, @NonNull LinearLayout layoutSnooze, @NonNull TextView reminderLabel, @NonNull ImageView reminderTypeImg, @NonNull TextView snooze, @NonNull TextView stop, @NonNull TextView time) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.date = date;
    this.label = label;
    this.layoutReminder = layoutReminder;
    this.layoutSnooze = layoutSnooze;
    this.reminderLabel = reminderLabel;
    this.reminderTypeImg = reminderTypeImg;
    this.snooze = snooze;
    this.stop = stop;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself; attaching, when
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before testing, so a break from this block leaves the failing id
    // in place for the message below.
    missingId: {
      id = R.id.am_pm;
      TextView amPm = ViewFinder.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      // Checks run in field order. With both date and time absent, the error names date, since the
      // block is left at the first miss.
      id = R.id.date;
      TextView date = ViewFinder.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewFinder.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layout_reminder;
      LinearLayout layoutReminder = ViewFinder.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.layout_snooze;
      LinearLayout layoutSnooze = ViewFinder.findChildViewById(rootView, id);
      if (layoutSnooze == null) {
        break missingId;
      }

      id = R.id.reminder_label;
      TextView reminderLabel = ViewFinder.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      id = R.id.reminder_type_img;
      ImageView reminderTypeImg = ViewFinder.findChildViewById(rootView, id);
      if (reminderTypeImg == null) {
        break missingId;
      }

      id = R.id.snooze;
      TextView snooze = ViewFinder.findChildViewById(rootView, id);
      if (snooze == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewFinder.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewFinder.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new ActivityAlarmBinding((LinearLayout) rootView, amPm, date, label, layoutReminder, layoutSnooze, reminderLabel, reminderTypeImg, snooze, stop, time);
    }
    // The id still held is the first absent one; its resolved name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
