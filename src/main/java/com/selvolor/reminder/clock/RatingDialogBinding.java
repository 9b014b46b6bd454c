package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// View binding of dialog_rating.xml, written the way the build would generate it.
public final class RatingDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final RelativeLayout star1Layout;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final RelativeLayout star2Layout;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final RelativeLayout star3Layout;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final RelativeLayout star4Layout;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final RelativeLayout star5Layout;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView descriptionText, @NonNull ImageView emojiImage, @NonNull ImageView star1, @NonNull RelativeLayout star1Layout, @NonNull ImageView star2, @NonNull RelativeLayout star2Layout, @NonNull ImageView star3, @NonNull RelativeLayout star3Layout, @NonNull ImageView star4, @NonNull RelativeLayout star4Layout, @NonNull ImageView star5, @NonNull RelativeLayout star5Layout, @NonNull TextView submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.emojiImage = emojiImage;
    this.star1 = star1;
    this.star1Layout = star1Layout;
    this.star2 = star2;
    this.star2Layout = star2Layout;
    this.star3 = star3;
    this.star3Layout = star3Layout;
    this.star4 = star4;
    this.star4Layout = star4Layout;
    this.star5 = star5;
    this.star5Layout = star5Layout;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView emojiImage = ViewFinder.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewFinder.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star1_layout;
      RelativeLayout star1Layout = ViewFinder.findChildViewById(rootView, id);
      if (star1Layout == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewFinder.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star2_layout;
      RelativeLayout star2Layout = ViewFinder.findChildViewById(rootView, id);
      if (star2Layout == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewFinder.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star3_layout;
      RelativeLayout star3Layout = ViewFinder.findChildViewById(rootView, id);
      if (star3Layout == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewFinder.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star4_layout;
      RelativeLayout star4Layout = ViewFinder.findChildViewById(rootView, id);
      if (star4Layout == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewFinder.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star5_layout;
      RelativeLayout star5Layout = ViewFinder.findChildViewById(rootView, id);
      if (star5Layout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RatingDialogBinding((LinearLayout) rootView, closeButton, descriptionText, emojiImage, star1, star1Layout, star2, star2Layout, star3, star3Layout, star4, star4Layout, star5, star5Layout, submitButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
