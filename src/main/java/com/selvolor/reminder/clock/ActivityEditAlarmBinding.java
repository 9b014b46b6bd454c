/*
 * Binds the alarm editor's twenty-eight views under a LinearLayout root. They include three
 * NumberPickers, two sets of seven day views, a switch, and back, save and preview views. inflate
 * produces the tree and hands it to bind, which looks up each id in field order. Only when all
 * twenty-eight are found does bind call the private constructor; otherwise it throws an exception
 * naming the first absent id. The result is immutable, so its fields can be read directly without
 * further lookups.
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
import androidx.appcompat.widget.SwitchCompat;
import com.shawnlin.numberpicker.NumberPicker;

// View binding of activity_edit_alarm.xml, written the way the build would generate it.
public final class ActivityEditAlarmBinding {
  /**
   * Top of the tree. bind casts the view it is given to LinearLayout, so it must be this layout's
   * outermost view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * NumberPicker here is the imported library class, not android.widget.NumberPicker. The layout
   * must declare that class for the am_pm_picker, hour_picker and minute_picker ids.
   */
  @NonNull
  public final NumberPicker amPmPicker;

  @NonNull
  public final ImageView back;

  /**
   * First of the seven alternate day views. Together with day1Button to day7Button they form two
   * sets of seven, and bind looks up and checks each one separately.
   */
  @NonNull
  public final TextView day1AltButton;

  @NonNull
  public final TextView day2AltButton;

  @NonNull
  public final TextView day3AltButton;

  @NonNull
  public final TextView day4AltButton;

  @NonNull
  public final TextView day5AltButton;

  @NonNull
  public final TextView day6AltButton;

  @NonNull
  public final TextView day7AltButton;

  /**
   * Main set of day views, numbered after the ids day1_button to day7_button. Nothing in this
   * class ties a number to a weekday.
   */
  @NonNull
  public final TextView day1Button;

  @NonNull
  public final TextView day2Button;

  @NonNull
  public final TextView day3Button;

  @NonNull
  public final TextView day4Button;

  @NonNull
  public final TextView day5Button;

  @NonNull
  public final TextView day6Button;

  @NonNull
  public final TextView day7Button;

  /**
   * One of the three NumberPickers; each one, like every other view, must be present or bind
   * throws.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final NumberPicker minutePicker;

  /**
   * SwitchCompat from AppCompat, looked up under id option_switch.
   */
  @NonNull
  public final SwitchCompat optionSwitch;

  @NonNull
  public final TextView preview;

  /**
   * Typed as TextView, not Button, so the layout entry for id save must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayout snoozeLayout;

  @NonNull
  public final TextView snoozeText;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final TextView soundName;

  @NonNull
  public final LinearLayout vibrateLayout;

  /**
   * Private; bind is its only caller, after checking all twenty-eight lookups, so no field can be
   * null. Arguments follow declaration order. Swapping two of the same type, such as two day
   * TextViews, would compile yet bind the wrong views.
   */
  private ActivityEditAlarmBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker amPmPicker, @NonNull ImageView back, @NonNull TextView day1AltButton, @NonNull TextView day2AltButton, @NonNull TextView day3AltButton, @NonNull TextView day4AltButton, @NonNull TextView day5AltButton, @NonNull TextView day6AltButton, @NonNull TextView day7AltButton, @NonNull TextView day1Button, @NonNull TextView day2Button, @NonNull TextView day3Button, @NonNull TextView day4Button, @NonNull TextView day5Button, @NonNull TextView day6Button, @NonNull TextView day7Button, @NonNull NumberPicker hourPicker, @NonNull LinearLayout labelLayout, @NonNull TextView labelText, @NonNull NumberPicker minutePicker, @NonNull SwitchCompat optionSwitch, @NonNull TextView preview, @NonNull TextView save, @NonNull LinearLayout snoozeLayout, @NonNull TextView snoozeText, @NonNull LinearLayout soundLayout, @NonNull TextView soundName, @NonNull LinearLayout vibrateLayout) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.back = back;
    this.day1AltButton = day1AltButton;
    this.day2AltButton = day2AltButton;
    this.day3AltButton = day3AltButton;
    this.day4AltButton = day4AltButton;
    this.day5AltButton = day5AltButton;
    this.day6AltButton = day6AltButton;
    this.day7AltButton = day7AltButton;
    this.day1Button = day1Button;
    this.day2Button = day2Button;
    this.day3Button = day3Button;
    this.day4Button = day4Button;
    this.day5Button = day5Button;
    this.day6Button = day6Button;
    this.day7Button = day7Button;
    this.hourPicker = hourPicker;
    this.labelLayout = labelLayout;
    this.labelText = labelText;
    this.minutePicker = minutePicker;
    this.optionSwitch = optionSwitch;
    this.preview = preview;
    this.save = save;
    this.snoozeLayout = snoozeLayout;
    this.snoozeText = snoozeText;
    this.soundLayout = soundLayout;
    this.soundName = soundName;
    this.vibrateLayout = vibrateLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. With true, the inflater would return
    // the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_edit_alarm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAlarmBinding bind(@NonNull View rootView) {
    // Holds the id last tried; on a miss, it names the view that the error reports.
    int id;
    // Each null check breaks to the code after this block. Reaching the return means every one of
    // the twenty-eight lookups succeeded.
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

      // Alternate day views are checked before the main ones. So if day1_alt_button and
      // day1_button are both absent, the error names day1_alt_button.
      id = R.id.day1_alt_button;
      TextView day1AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day1AltButton == null) {
        break missingId;
      }

      id = R.id.day2_alt_button;
      TextView day2AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day2AltButton == null) {
        break missingId;
      }

      id = R.id.day3_alt_button;
      TextView day3AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day3AltButton == null) {
        break missingId;
      }

      id = R.id.day4_alt_button;
      TextView day4AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day4AltButton == null) {
        break missingId;
      }

      id = R.id.day5_alt_button;
      TextView day5AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day5AltButton == null) {
        break missingId;
      }

      id = R.id.day6_alt_button;
      TextView day6AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day6AltButton == null) {
        break missingId;
      }

      id = R.id.day7_alt_button;
      TextView day7AltButton = ViewFinder.findChildViewById(rootView, id);
      if (day7AltButton == null) {
        break missingId;
      }

      id = R.id.day1_button;
      TextView day1Button = ViewFinder.findChildViewById(rootView, id);
      if (day1Button == null) {
        break missingId;
      }

      id = R.id.day2_button;
      TextView day2Button = ViewFinder.findChildViewById(rootView, id);
      if (day2Button == null) {
        break missingId;
      }

      id = R.id.day3_button;
      TextView day3Button = ViewFinder.findChildViewById(rootView, id);
      if (day3Button == null) {
        break missingId;
      }

      id = R.id.day4_button;
      TextView day4Button = ViewFinder.findChildViewById(rootView, id);
      if (day4Button == null) {
        break missingId;
      }

      id = R.id.day5_button;
      TextView day5Button = ViewFinder.findChildViewById(rootView, id);
      if (day5Button == null) {
        break missingId;
      }

      id = R.id.day6_button;
      TextView day6Button = ViewFinder.findChildViewById(rootView, id);
      if (day6Button == null) {
        break missingId;
      }

      id = R.id.day7_button;
      TextView day7Button = ViewFinder.findChildViewById(rootView, id);
      if (day7Button == null) {
        break missingId;
      }

      // hour_picker comes after all fourteen day lookups, so a layout lacking it reports the
      // problem only once every day view has been found.
      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewFinder.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewFinder.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewFinder.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      // option_switch must be a SwitchCompat; the lookup is typed by the field, not by anything in
      // the layout.
      id = R.id.option_switch;
      SwitchCompat optionSwitch = ViewFinder.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewFinder.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewFinder.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.snooze_layout;
      LinearLayout snoozeLayout = ViewFinder.findChildViewById(rootView, id);
      if (snoozeLayout == null) {
        break missingId;
      }

      id = R.id.snooze_text;
      TextView snoozeText = ViewFinder.findChildViewById(rootView, id);
      if (snoozeText == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      LinearLayout soundLayout = ViewFinder.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.sound_name;
      TextView soundName = ViewFinder.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      // Last lookup. A layout missing only vibrate_layout still runs all twenty-seven earlier
      // lookups before failing here.
      id = R.id.vibrate_layout;
      LinearLayout vibrateLayout = ViewFinder.findChildViewById(rootView, id);
      if (vibrateLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Many of them are TextViews, so the
      // compiler cannot catch a mix-up.
      return new ActivityEditAlarmBinding((LinearLayout) rootView, amPmPicker, back, day1AltButton, day2AltButton, day3AltButton, day4AltButton, day5AltButton, day6AltButton, day7AltButton, day1Button, day2Button, day3Button, day4Button, day5Button, day6Button, day7Button, hourPicker, labelLayout, labelText, minutePicker, optionSwitch, preview, save, snoozeLayout, snoozeText, soundLayout, soundName, vibrateLayout);
    }
    // The id still set is the one that failed; getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name, so a partial layout never yields a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
