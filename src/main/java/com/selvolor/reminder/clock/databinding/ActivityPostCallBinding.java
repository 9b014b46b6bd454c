/*
 * Binds the LinearLayout root of activity_post_call.xml to ten views: five caller views (app icon,
 * duration, name, time, type), a CardView and a FrameLayout, a mobile icon, a TabLayout and a
 * ViewPager2. inflate builds the layout detached, attaches it only on request and passes the root
 * to bind. bind resolves the ids through ViewFinder in that order and throws a
 * NullPointerException naming the first id that resolves to null, so a returned binding has every
 * view set.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of activity_post_call.xml, written the way the build would generate it.
public final class ActivityPostCallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callerAppIcon;

  @NonNull
  public final TextView callerDuration;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final TextView callerTime;

  @NonNull
  public final TextView callerType;

  @NonNull
  public final CardView cardViewNative;

  @NonNull
  public final FrameLayout frameNative;

  @NonNull
  public final ImageView mobileIcon;

  /**
   * The TabLayout and ViewPager2 are only held side by side here; nothing in this binding links
   * tabs to pages.
   */
  @NonNull
  public final TabLayout tbCallerCategory;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: bind is the only caller, and it passes only views that passed their null check.
   */
  private ActivityPostCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView callerAppIcon, @NonNull TextView callerDuration, @NonNull TextView callerName, @NonNull TextView callerTime, @NonNull TextView callerType, @NonNull CardView cardViewNative, @NonNull FrameLayout frameNative, @NonNull ImageView mobileIcon, @NonNull TabLayout tbCallerCategory, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.callerAppIcon = callerAppIcon;
    this.callerDuration = callerDuration;
    this.callerName = callerName;
    this.callerTime = callerTime;
    this.callerType = callerType;
    this.cardViewNative = cardViewNative;
    this.frameNative = frameNative;
    this.mobileIcon = mobileIcon;
    this.tbCallerCategory = tbCallerCategory;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflate call so the root is attached at most once,
    // by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_post_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostCallBinding bind(@NonNull View rootView) {
    // id starts on callerAppIcon before the block and each later step reassigns it before its
    // lookup, so at a break it names the failed view.
    int id = R.id.callerAppIcon;
    missingId: {
      // Lookups stop at the first null; if both callerName and viewPager are missing, only
      // callerName is reported because it is tried first.
      ImageView callerAppIcon = ViewFinder.findChildViewById(rootView, id);
      if (callerAppIcon == null) {
        break missingId;
      }
      id = R.id.callerDuration;
      TextView callerDuration = ViewFinder.findChildViewById(rootView, id);
      if (callerDuration == null) {
        break missingId;
      }
      id = R.id.callerName;
      TextView callerName = ViewFinder.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }
      id = R.id.callerTime;
      TextView callerTime = ViewFinder.findChildViewById(rootView, id);
      if (callerTime == null) {
        break missingId;
      }
      id = R.id.callerType;
      TextView callerType = ViewFinder.findChildViewById(rootView, id);
      if (callerType == null) {
        break missingId;
      }
      id = R.id.cardViewNative;
      CardView cardViewNative = ViewFinder.findChildViewById(rootView, id);
      if (cardViewNative == null) {
        break missingId;
      }
      id = R.id.frameNative;
      FrameLayout frameNative = ViewFinder.findChildViewById(rootView, id);
      if (frameNative == null) {
        break missingId;
      }
      id = R.id.mobileIcon;
      ImageView mobileIcon = ViewFinder.findChildViewById(rootView, id);
      if (mobileIcon == null) {
        break missingId;
      }
      id = R.id.tbCallerCategory;
      TabLayout tbCallerCategory = ViewFinder.findChildViewById(rootView, id);
      if (tbCallerCategory == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; the root is never looked up itself, so a different root
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityPostCallBinding((LinearLayout) rootView, callerAppIcon, callerDuration, callerName, callerTime, callerType, cardViewNative, frameNative, mobileIcon, tbCallerCategory, viewPager);
    }
    // getResourceName gives a readable name for id in place of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
