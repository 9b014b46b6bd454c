/*
 * Binds the LinearLayout root of fragment_bedtime.xml to two parallel cards, bedtime and wakeup,
 * each with a card layout and days, status and time texts, plus a sleep sounds Button. inflate
 * builds the layout detached, attaches it only on request and hands the root to bind, which looks
 * up all nine ids through ViewFinder and throws a NullPointerException naming the first one
 * missing.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of fragment_bedtime.xml, written the way the build would generate it.
public final class FragmentBedtimeBinding {
  private final LinearLayout rootView;

  /**
   * The three bedtime texts mirror the three wakeup texts below, field for field: days, status,
   * time.
   */
  public final TextView bedtimeDays;

  public final TextView bedtimeStatus;

  public final TextView bedtimeTime;

  /**
   * Card containers, separate from their texts; both are looked up by their own ids, not derived
   * from the text views' parents.
   */
  public final LinearLayout layoutBedtimeCard;

  public final LinearLayout layoutWakeupCard;

  public final Button sleepSounds;

  public final TextView wakeupDays;

  public final TextView wakeupStatus;

  public final TextView wakeupTime;

  private FragmentBedtimeBinding(LinearLayout rootView, TextView bedtimeDays, TextView bedtimeStatus, TextView bedtimeTime, LinearLayout layoutBedtimeCard, LinearLayout layoutWakeupCard, Button sleepSounds, TextView wakeupDays, TextView wakeupStatus, TextView wakeupTime) {
    this.rootView = rootView;
    this.bedtimeDays = bedtimeDays;
    this.bedtimeStatus = bedtimeStatus;
    this.bedtimeTime = bedtimeTime;
    this.layoutBedtimeCard = layoutBedtimeCard;
    this.layoutWakeupCard = layoutWakeupCard;
    this.sleepSounds = sleepSounds;
    this.wakeupDays = wakeupDays;
    this.wakeupStatus = wakeupStatus;
    this.wakeupTime = wakeupTime;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBedtimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBedtimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the explicit addView below is the only attach; addView
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_bedtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBedtimeBinding bind(View rootView) {
    int id;
    // Ids are tried in the order of the fields, bedtime texts first; the first null breaks out
    // with id naming it, so a layout missing both bedtime_time and wakeup_time reports
    // bedtime_time.
    missingId: {
      id = R.id.bedtime_days;
      TextView bedtimeDays = ViewFinder.findChildViewById(rootView, id);
      if (bedtimeDays == null) {
        break missingId;
      }

      id = R.id.bedtime_status;
      TextView bedtimeStatus = ViewFinder.findChildViewById(rootView, id);
      if (bedtimeStatus == null) {
        break missingId;
      }

      id = R.id.bedtime_time;
      TextView bedtimeTime = ViewFinder.findChildViewById(rootView, id);
      if (bedtimeTime == null) {
        break missingId;
      }

      id = R.id.layout_bedtime_card;
      LinearLayout layoutBedtimeCard = ViewFinder.findChildViewById(rootView, id);
      if (layoutBedtimeCard == null) {
        break missingId;
      }

      id = R.id.layout_wakeup_card;
      LinearLayout layoutWakeupCard = ViewFinder.findChildViewById(rootView, id);
      if (layoutWakeupCard == null) {
        break missingId;
      }

      id = R.id.sleep_sounds;
      Button sleepSounds = ViewFinder.findChildViewById(rootView, id);
      if (sleepSounds == null) {
        break missingId;
      }

      id = R.id.wakeup_days;
      TextView wakeupDays = ViewFinder.findChildViewById(rootView, id);
      if (wakeupDays == null) {
        break missingId;
      }

      id = R.id.wakeup_status;
      TextView wakeupStatus = ViewFinder.findChildViewById(rootView, id);
      if (wakeupStatus == null) {
        break missingId;
      }

      id = R.id.wakeup_time;
      TextView wakeupTime = ViewFinder.findChildViewById(rootView, id);
      if (wakeupTime == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException
      // here.
      return new FragmentBedtimeBinding((LinearLayout) rootView, bedtimeDays, bedtimeStatus, bedtimeTime, layoutBedtimeCard, layoutWakeupCard, sleepSounds, wakeupDays, wakeupStatus, wakeupTime);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
