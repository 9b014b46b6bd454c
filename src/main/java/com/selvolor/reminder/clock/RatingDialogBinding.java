/*
 * Inflates or wraps the rating dialog's layout and holds its fifteen named child views. These are
 * the close and submit buttons, the title and description text, an emoji image, and five stars
 * each paired with its own RelativeLayout. inflate builds the view tree and passes it to bind,
 * which finds every child by id in a fixed order and stops at the first that is missing. The
 * constructor only stores what bind found.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// View binding of dialog_rating.xml, written the way the build would generate it.
public final class RatingDialogBinding {
  /**
   * The root stays private and is reached through getRoot; it is the view bind received.
   */
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final TextView descriptionText;

  public final ImageView emojiImage;

  /**
   * Stars come in pairs: each star image goes with the RelativeLayout of the same number, 1 to 5.
   */
  public final ImageView star1;

  public final RelativeLayout star1Layout;

  public final ImageView star2;

  public final RelativeLayout star2Layout;

  public final ImageView star3;

  public final RelativeLayout star3Layout;

  public final ImageView star4;

  public final RelativeLayout star4Layout;

  public final ImageView star5;

  public final RelativeLayout star5Layout;

  public final TextView submitButton;

  public final TextView titleText;

  /**
   * Arguments go by position, and many share ImageView or RelativeLayout, so a swapped pair still
   * compiles but binds the wrong view.
   */
  private RatingDialogBinding(LinearLayout rootView, ImageView closeButton, TextView descriptionText, ImageView emojiImage, ImageView star1, RelativeLayout star1Layout, ImageView star2, RelativeLayout star2Layout, ImageView star3, RelativeLayout star3Layout, ImageView star4, RelativeLayout star4Layout, ImageView star5, RelativeLayout star5Layout, TextView submitButton, TextView titleText) {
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

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RatingDialogBinding inflate(LayoutInflater inflater) {
    // Without a parent, the layout params on the root element in the XML are not applied.
    return inflate(inflater, null, false);
  }

  public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root instead of the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RatingDialogBinding bind(View rootView) {
    // Left unassigned here; each step sets it before its lookup, so it always holds the id of the
    // view being sought when a break happens.
    int id;
    missingId: {
      // Lookups run in field order, which is alphabetical by resource name.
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

      // Example: with star3_layout absent, the first eight lookups succeed, id stays
      // R.id.star3_layout, and the error names star3_layout.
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

      // The root is cast to LinearLayout; a layout with a different root type fails here.
      return new RatingDialogBinding((LinearLayout) rootView, closeButton, descriptionText, emojiImage, star1, star1Layout, star2, star2Layout, star3, star3Layout, star4, star4Layout, star5, star5Layout, submitButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
