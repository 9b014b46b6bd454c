/*
 * Binds the item_alarm_sound layout to typed references for its radio button and its title text.
 * Both inflate overloads build the view tree unattached, add it to the parent only when asked, and
 * pass the root to bind. bind looks up each child by id in a fixed order and throws, naming the
 * resource, at the first one it cannot find.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of item_alarm_sound.xml, written the way the build would generate it.
public final class ItemAlarmSoundBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton soundRadio;

  @NonNull
  public final TextView soundTitle;

  private ItemAlarmSoundBinding(@NonNull LinearLayout rootView, @NonNull RadioButton soundRadio, @NonNull TextView soundTitle) {
    this.rootView = rootView;
    this.soundRadio = soundRadio;
    this.soundTitle = soundTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned root the layout's own LinearLayout
    // rather than the parent. The parent's layout params still apply. bind depends on this root.
    View root = inflater.inflate(R.layout.item_alarm_sound, parent, false);
    if (attachToParent) {
      // parent is marked nullable, so a caller passing true here must also pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmSoundBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // exception below names it. Success returns from inside the block.
    missingId: {
      id = R.id.sound_radio;
      RadioButton soundRadio = ViewFinder.findChildViewById(rootView, id);
      if (soundRadio == null) {
        break missingId;
      }

      id = R.id.sound_title;
      TextView soundTitle = ViewFinder.findChildViewById(rootView, id);
      if (soundTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemAlarmSoundBinding((LinearLayout) rootView, soundRadio, soundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
