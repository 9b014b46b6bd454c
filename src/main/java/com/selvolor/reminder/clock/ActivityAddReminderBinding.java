/*
 * Wraps the add-reminder screen's inflated views so callers read widgets straight off one object
 * instead of searching the tree again. inflate turns the layout into views and hands the top view
 * to bind. bind looks up each of the fifteen required children by id, in field order, and either
 * builds the binding or throws an exception naming the first id it could not find. Every field is
 * final and refers to a view inside the one root, which getRoot returns. That root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.divider.MaterialDivider;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

// View binding of activity_add_reminder.xml, written the way the build would generate it.
public final class ActivityAddReminderBinding {
  /**
   * Top of the inflated tree, returned by getRoot; every other field was found somewhere beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, this is null-checked in bind before the constructor runs, and the
   * constructor is private, so it is never null on a built instance.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final MaterialDivider adDivider;

  @NonNull
  public final MaterialDivider adDivider1;

  @NonNull
  public final TextView alarmSound;

  /**
   * The carousel's type is the imported library's DiscreteScrollView, so the layout must use that
   * class under id carousel.
   */
  @NonNull
  public final DiscreteScrollView carousel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout reminderAlarmSound;

  @NonNull
  public final LinearLayout reminderDate;

  @NonNull
  public final EditText reminderText;

  @NonNull
  public final LinearLayout reminderTimeLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final LinearLayout vibrationLayout;

  /**
   * SwitchCompat from AppCompat, not the platform Switch; the import decides which class this
   * field holds.
   */
  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Private, so bind is the only way to build an instance. Several parameters share a type, such
   * as four TextViews and four LinearLayouts, so swapping two arguments would compile yet bind the
   * wrong views.
   */
  private ActivityAddReminderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull MaterialDivider adDivider, @NonNull MaterialDivider adDivider1, @NonNull TextView alarmSound, @NonNull DiscreteScrollView carousel, @NonNull ImageView closeButton, @NonNull LinearLayout reminderAlarmSound, @NonNull LinearLayout reminderDate, @NonNull EditText reminderText, @NonNull LinearLayout reminderTimeLayout, @NonNull Button saveButton, @NonNull TextView selectedDate, @NonNull TextView selectedTime, @NonNull LinearLayout vibrationLayout, @NonNull SwitchCompat vibrationSwitch) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDivider = adDivider;
    this.adDivider1 = adDivider1;
    this.alarmSound = alarmSound;
    this.carousel = carousel;
    this.closeButton = closeButton;
    this.reminderAlarmSound = reminderAlarmSound;
    this.reminderDate = reminderDate;
    this.reminderText = reminderText;
    this.reminderTimeLayout = reminderTimeLayout;
    this.saveButton = saveButton;
    this.selectedDate = selectedDate;
    this.selectedTime = selectedTime;
    this.vibrationLayout = vibrationLayout;
    this.vibrationSwitch = vibrationSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent, and bind
    // needs the layout's own root. Passing parent still lets the inflater size the root's layout
    // params for that container.
    View root = inflater.inflate(R.layout.activity_add_reminder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReminderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before testing, so on a miss the code after
    // the labeled block can report exactly which view was absent.
    int id;
    // Labeled block: any failed lookup breaks out to the error path, and only a full pass of all
    // fifteen lookups reaches the return inside.
    missingId: {
      id = R.id.ad_container;
      // A null result counts as a missing view. The checks run in field order, so if both
      // ad_container and save_button are absent, only ad_container is named.
      FrameLayout adContainer = ViewFinder.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_divider;
      MaterialDivider adDivider = ViewFinder.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }

      id = R.id.ad_divider1;
      MaterialDivider adDivider1 = ViewFinder.findChildViewById(rootView, id);
      if (adDivider1 == null) {
        break missingId;
      }

      id = R.id.alarm_sound;
      TextView alarmSound = ViewFinder.findChildViewById(rootView, id);
      if (alarmSound == null) {
        break missingId;
      }

      id = R.id.carousel;
      DiscreteScrollView carousel = ViewFinder.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reminder_alarm_sound;
      LinearLayout reminderAlarmSound = ViewFinder.findChildViewById(rootView, id);
      if (reminderAlarmSound == null) {
        break missingId;
      }

      id = R.id.reminder_date;
      LinearLayout reminderDate = ViewFinder.findChildViewById(rootView, id);
      if (reminderDate == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      EditText reminderText = ViewFinder.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.reminder_time_layout;
      LinearLayout reminderTimeLayout = ViewFinder.findChildViewById(rootView, id);
      if (reminderTimeLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewFinder.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = ViewFinder.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.vibration_layout;
      LinearLayout vibrationLayout = ViewFinder.findChildViewById(rootView, id);
      if (vibrationLayout == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      SwitchCompat vibrationSwitch = ViewFinder.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, for
      // example when bind is handed a child view instead of the layout's top view.
      return new ActivityAddReminderBinding((ConstraintLayout) rootView, adContainer, adDivider, adDivider1, alarmSound, carousel, closeButton, reminderAlarmSound, reminderDate, reminderText, reminderTimeLayout, saveButton, selectedDate, selectedTime, vibrationLayout, vibrationSwitch);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows an
    // entry such as id/save_button rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a partial binding, makes a layout that no longer matches
    // this class fail at bind time, with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
