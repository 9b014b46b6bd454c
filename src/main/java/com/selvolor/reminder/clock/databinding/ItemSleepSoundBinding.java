/*
 * Binds the item_sleep_sound layout to typed references for its duration text, cover image, name
 * text and selection marker. inflate creates the tree unattached, optionally adds it to the
 * parent, then calls bind. bind looks the four children up by id in order. The first absent one
 * stops the lookup with a NullPointerException that carries its resource name. A root that is not
 * a LinearLayout fails with a ClassCastException instead.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of item_sleep_sound.xml, written the way the build would generate it.
public final class ItemSleepSoundBinding {
  private final LinearLayout rootView;

  public final TextView soundDuration;

  public final ShapeableImageView soundImage;

  public final TextView soundName;

  public final ImageView soundSelected;

  /**
   * Only bind calls this, after every child has been found, so no field is null.
   */
  private ItemSleepSoundBinding(LinearLayout rootView, TextView soundDuration, ShapeableImageView soundImage, TextView soundName, ImageView soundSelected) {
    this.rootView = rootView;
    this.soundDuration = soundDuration;
    this.soundImage = soundImage;
    this.soundName = soundName;
    this.soundSelected = soundSelected;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSleepSoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSleepSoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root comes back as the layout's own view, not the parent, because attach is false here.
    // When attachToParent is true, a non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.item_sleep_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSleepSoundBinding bind(View rootView) {
    int id;
    // The lookups run in field order. For example, if sound_name is absent, id holds
    // R.id.sound_name at the break, and the message gives that name.
    missingId: {
      id = R.id.sound_duration;
      TextView soundDuration = ViewFinder.findChildViewById(rootView, id);
      if (soundDuration == null) {
        break missingId;
      }

      id = R.id.sound_image;
      ShapeableImageView soundImage = ViewFinder.findChildViewById(rootView, id);
      if (soundImage == null) {
        break missingId;
      }

      id = R.id.sound_name;
      TextView soundName = ViewFinder.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      id = R.id.sound_selected;
      ImageView soundSelected = ViewFinder.findChildViewById(rootView, id);
      if (soundSelected == null) {
        break missingId;
      }

      return new ItemSleepSoundBinding((LinearLayout) rootView, soundDuration, soundImage, soundName, soundSelected);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
