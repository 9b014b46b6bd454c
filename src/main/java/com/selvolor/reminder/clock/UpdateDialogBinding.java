/*
 * Binds a card layout to its one required button. Both inflate methods end in bind, which finds
 * the button among the root's descendants or throws.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.cardview.widget.CardView;

// View binding of dialog_update.xml, written the way the build would generate it.
public final class UpdateDialogBinding {
  private final CardView rootView;

  public final Button button;

  public final CardView card;

  private UpdateDialogBinding(CardView rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
    // The card is the root itself, so card and getRoot() return the same view.
    this.card = rootView;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static UpdateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the view is added to the parent
    // before binding.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpdateDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast fails.
      return new UpdateDialogBinding((CardView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
