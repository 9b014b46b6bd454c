/*
 * Binds the snooze dialog's layout. inflate builds the view tree, and bind collects the dismiss
 * text, six radio buttons and their radio group with the root LinearLayout. bind checks views in a
 * fixed order and stops at the first missing one, so a returned binding has all eight looked-up
 * views non-null.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// View binding of dialog_snooze.xml, written the way the build would generate it.
public final class DialogSnoozeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dismissView;

  /**
   * Each option field holds the button found under the id of the same name; this class reads no
   * value from them.
   */
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option5;

  @NonNull
  public final RadioButton option10;

  @NonNull
  public final RadioButton option15;

  @NonNull
  public final RadioButton option30;

  @NonNull
  public final RadioButton option60;

  /**
   * Found by its own id like the buttons; bind does not check that the buttons sit inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  public DialogSnoozeBinding(@NonNull LinearLayout rootView, @NonNull TextView dismissView, @NonNull RadioButton option1, @NonNull RadioButton option5, @NonNull RadioButton option10, @NonNull RadioButton option15, @NonNull RadioButton option30, @NonNull RadioButton option60, @NonNull RadioGroup radioGroup) {
    this.root = rootView;
    this.dismissView = dismissView;
    this.option1 = option1;
    this.option5 = option5;
    this.option10 = option10;
    this.option15 = option15;
    this.option30 = option30;
    this.option60 = option60;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSnoozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSnoozeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; it is added to parent by hand only when
    // attachment was asked for.
    View root = inflater.inflate(R.layout.dialog_snooze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSnoozeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view's id for
    // the message below.
    missingId: {
      id = R.id.dismiss_view;
      TextView dismissView = ViewFinder.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = ViewFinder.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option5;
      RadioButton option5 = ViewFinder.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option10;
      RadioButton option10 = ViewFinder.findChildViewById(rootView, id);
      if (option10 == null) {
        break missingId;
      }

      id = R.id.option15;
      RadioButton option15 = ViewFinder.findChildViewById(rootView, id);
      if (option15 == null) {
        break missingId;
      }

      id = R.id.option30;
      RadioButton option30 = ViewFinder.findChildViewById(rootView, id);
      if (option30 == null) {
        break missingId;
      }

      id = R.id.option60;
      RadioButton option60 = ViewFinder.findChildViewById(rootView, id);
      if (option60 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewFinder.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new DialogSnoozeBinding((LinearLayout) rootView, dismissView, option1, option5, option10, option15, option30, option60, radioGroup);
    }
    // Example: with option15 absent, dismiss_view through option10 are found, id stays
    // R.id.option15, and radio_group is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
