/*
 * Binds the ConstraintLayout root of activity_language.xml to a back button and its Space, a done
 * text, a language RecyclerView, a FrameLayout and two MaterialDividers. inflate builds the layout
 * detached, attaches it only on request and passes the root to bind. bind resolves each id through
 * ViewFinder and throws a NullPointerException naming the first id it cannot find. The root is
 * exposed twice, through getRoot and as constraintRoot, and both refer to the same view.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.divider.MaterialDivider;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of activity_language.xml, written the way the build would generate it.
public final class ActivityLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Space backSpace;

  /**
   * Same object as rootView: bind casts the root rather than looking up a child, so this field can
   * never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final FrameLayout mFrmLargeNativeAdView;

  @NonNull
  public final MaterialDivider mLargeLLNativeNativeViewAds;

  @NonNull
  public final MaterialDivider mLargeLLNativeNativeViewAds2;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull Space backSpace, @NonNull ConstraintLayout constraintRoot, @NonNull TextView doneButton, @NonNull RecyclerView languageRecyclerView, @NonNull FrameLayout mFrmLargeNativeAdView, @NonNull MaterialDivider mLargeLLNativeNativeViewAds, @NonNull MaterialDivider mLargeLLNativeNativeViewAds2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backSpace = backSpace;
    this.constraintRoot = constraintRoot;
    this.doneButton = doneButton;
    this.languageRecyclerView = languageRecyclerView;
    this.mFrmLargeNativeAdView = mFrmLargeNativeAdView;
    this.mLargeLLNativeNativeViewAds = mLargeLLNativeNativeViewAds;
    this.mLargeLLNativeNativeViewAds2 = mLargeLLNativeNativeViewAds2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the explicit addView below is the only attach, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // id is set before the labeled block so it already names back_button if that first lookup
    // fails; each later step updates it before its own lookup.
    int id = R.id.back_button;
    missingId: {
      ImageView backButton = ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.back_space;
      Space backSpace = ViewFinder.findChildViewById(rootView, id);
      if (backSpace == null) {
        break missingId;
      }
      // No lookup or null check: a root that is not a ConstraintLayout throws ClassCastException
      // here, before done_button is tried.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;
      id = R.id.done_button;
      TextView doneButton = ViewFinder.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.language_recycler_view;
      RecyclerView languageRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }
      id = R.id.mFrmLargeNativeAdView;
      FrameLayout mFrmLargeNativeAdView = ViewFinder.findChildViewById(rootView, id);
      if (mFrmLargeNativeAdView == null) {
        break missingId;
      }
      id = R.id.mLargeLLNativeNativeViewAds;
      MaterialDivider mLargeLLNativeNativeViewAds = ViewFinder.findChildViewById(rootView, id);
      if (mLargeLLNativeNativeViewAds == null) {
        break missingId;
      }
      id = R.id.mLargeLLNativeNativeViewAds2;
      MaterialDivider mLargeLLNativeNativeViewAds2 = ViewFinder.findChildViewById(rootView, id);
      if (mLargeLLNativeNativeViewAds2 == null) {
        break missingId;
      }
      // Casts rootView again for the rootView field, giving the same object as constraintRoot.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, backButton, backSpace, constraintRoot, doneButton, languageRecyclerView, mFrmLargeNativeAdView, mLargeLLNativeNativeViewAds, mLargeLLNativeNativeViewAds2);
    }
    // Reached only after a break; getResourceName turns id into its resource name, so the message
    // names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
