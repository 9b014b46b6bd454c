/*
 * Holds the alarm list layout's views: a FrameLayout root, the alarms RecyclerView and a
 * ConstraintLayout. Both inflate overloads lead to bind, which looks up each required child by id
 * and throws if one is absent.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// View binding of fragment_alarm.xml, written the way the build would generate it.
public final class FragmentAlarmBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView alarmsRecyclerview;

  @NonNull
  public final ConstraintLayout layout2;

  private FragmentAlarmBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView alarmsRecyclerview, @NonNull ConstraintLayout layout2) {
    this.rootView = rootView;
    this.alarmsRecyclerview = alarmsRecyclerview;
    this.layout2 = layout2;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. That way bind always receives the
    // inflated root rather than the parent that inflate returns when it attaches. The parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id in place. For
    // example, if only layout2 is missing, the exception names the resource name of R.id.layout2.
    missingId: {
      id = R.id.alarms_recyclerview;
      RecyclerView alarmsRecyclerview = ViewFinder.findChildViewById(rootView, id);
      if (alarmsRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewFinder.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with ClassCastException.
      return new FragmentAlarmBinding((FrameLayout) rootView, alarmsRecyclerview, layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
