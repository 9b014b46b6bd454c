/*
 * Binds the label dialog's layout. inflate builds the view tree, and bind finds the cancel button,
 * label field and ok button by id and returns them with the root LinearLayout. All three views are
 * required, so bind throws rather than returning a binding with a null view.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// View binding of dialog_alert_label.xml, written the way the build would generate it.
public final class DialogAlertLabelBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText edittextLabel;

  @NonNull
  public final Button ok;

  public DialogAlertLabelBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull EditText edittextLabel, @NonNull Button ok) {
    this.root = rootView;
    this.cancel = cancel;
    this.edittextLabel = edittextLabel;
    this.ok = ok;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAlertLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so it returns the inflated root itself; the root is
    // added to parent only by the step below, and only when the caller asked for it.
    View root = inflater.inflate(R.layout.dialog_alert_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewFinder.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edittext_label;
      EditText edittextLabel = ViewFinder.findChildViewById(rootView, id);
      if (edittextLabel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewFinder.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogAlertLabelBinding((LinearLayout) rootView, cancel, edittextLabel, ok);
    }
    // Example: if edittext_label is absent, the cancel lookup passes, id stays
    // R.id.edittext_label, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
