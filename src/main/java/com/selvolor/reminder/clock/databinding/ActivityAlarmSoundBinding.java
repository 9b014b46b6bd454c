/*
 * Binds the LinearLayout root of activity_alarm_sound.xml to a back image, a save text and a
 * sounds RecyclerView. Both inflate overloads inflate the layout detached, attach it to the parent
 * only on request, then pass the root to bind. bind looks up each id in turn through ViewFinder
 * and throws a NullPointerException naming the first missing id, so a returned binding holds no
 * null view.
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
import androidx.recyclerview.widget.RecyclerView;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of activity_alarm_sound.xml, written the way the build would generate it.
public final class ActivityAlarmSoundBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView save;

  @NonNull
  public final RecyclerView soundsRecyclerview;

  private ActivityAlarmSoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView save, @NonNull RecyclerView soundsRecyclerview) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.soundsRecyclerview = soundsRecyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false; parent only supplies layout params here, and the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_alarm_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSoundBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.back;
      ImageView back = ViewFinder.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewFinder.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sounds_recyclerview;
      RecyclerView soundsRecyclerview = ViewFinder.findChildViewById(rootView, id);
      if (soundsRecyclerview == null) {
        break missingId;
      }

      return new ActivityAlarmSoundBinding((LinearLayout) rootView, back, save, soundsRecyclerview);
    }
    // Turns the numeric id into its resource name for the message, so a missing save view is
    // reported by a name ending in id/save rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
