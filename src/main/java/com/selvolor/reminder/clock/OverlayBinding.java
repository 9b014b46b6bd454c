/*
 * Inflates or wraps the in-call popup layout and holds its six required child views. inflate
 * builds the view tree and hands it to bind. bind looks each child up by id in a fixed order and
 * fails on the first one that is absent.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// View binding of overlay.xml (the in-call popup), written the way the build would generate it.
public final class OverlayBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout callControls;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout overlayHeader;

  private OverlayBinding(@NonNull LinearLayout root, @NonNull LinearLayout callControls, @NonNull ImageView ivCalendar, @NonNull ImageView ivMore, @NonNull ImageView ivMute, @NonNull ImageView ivSpeaker, @NonNull LinearLayout overlayHeader) {
    this.root = root;
    this.callControls = callControls;
    this.ivCalendar = ivCalendar;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivSpeaker = ivSpeaker;
    this.overlayHeader = overlayHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout's own root, not the
    // parent; the manual addView then attaches it when asked.
    View root = inflater.inflate(R.layout.overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so a break reports the exact view that was missing.
    int id = R.id.callControls;
    missingId: {
      LinearLayout callControls = ViewFinder.findChildViewById(rootView, id);
      if (callControls == null) {
        break missingId;
      }
      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewFinder.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }
      id = R.id.ivMore;
      ImageView ivMore = ViewFinder.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }
      id = R.id.ivMute;
      ImageView ivMute = ViewFinder.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }
      id = R.id.ivSpeaker;
      ImageView ivSpeaker = ViewFinder.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }
      id = R.id.overlayHeader;
      LinearLayout overlayHeader = ViewFinder.findChildViewById(rootView, id);
      if (overlayHeader == null) {
        break missingId;
      }
      // The root itself is cast to LinearLayout; a layout with a different root type fails here
      // with a ClassCastException.
      return new OverlayBinding((LinearLayout) rootView, callControls, ivCalendar, ivMore, ivMute, ivSpeaker, overlayHeader);
    }
    // Example: if ivMore is absent, callControls and ivCalendar succeed, id is left at
    // R.id.ivMore, and the message ends with the package's name followed by :id/ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
