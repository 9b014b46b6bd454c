package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

// View binding of dialog_update.xml, written the way the build would generate it.
public final class UpdateDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView card;

  private UpdateDialogBinding(@NonNull CardView rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
    this.card = rootView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new UpdateDialogBinding((CardView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
