/*
 * Binds the LinearLayout root of activity_sleep_sounds.xml to a back image, a header layout, a
 * ProgressBar and a sounds RecyclerView. inflate builds the layout detached, attaches it only on
 * request and passes the root to bind, which resolves each id through ViewFinder and throws a
 * NullPointerException naming the first one missing.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of activity_sleep_sounds.xml, written the way the build would generate it.
public final class ActivitySleepSoundsBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final LinearLayout header;

  public final ProgressBar progress;

  public final RecyclerView soundsRecycler;

  private ActivitySleepSoundsBinding(LinearLayout rootView, ImageView back, LinearLayout header, ProgressBar progress, RecyclerView soundsRecycler) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.progress = progress;
    this.soundsRecycler = soundsRecycler;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from one and is never attached.
   */
  public static ActivitySleepSoundsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySleepSoundsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from attaching, so the addView below is the only attach, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_sleep_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySleepSoundsBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id holding the view that was missing; for example a missing
    // progress stops bind before sounds_recycler is tried.
    missingId: {
      id = R.id.back;
      ImageView back = ViewFinder.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sounds_recycler;
      RecyclerView soundsRecycler = ViewFinder.findChildViewById(rootView, id);
      if (soundsRecycler == null) {
        break missingId;
      }

      return new ActivitySleepSoundsBinding((LinearLayout) rootView, back, header, progress, soundsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
