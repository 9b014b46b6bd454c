/*
 * Wraps the loading_dialog layout, whose root is a FrameLayout with no child views bound. inflate
 * creates it unattached, adds it to the parent when asked, and passes it to bind, which only wraps
 * the root.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.selvolor.reminder.clock.R;

// View binding of loading_dialog.xml, written the way the build would generate it.
public final class LoadingDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // There are no child lookups, so no missing-view error can occur; a root of another type
    // throws ClassCastException.
    return new LoadingDialogBinding((FrameLayout) rootView);
  }
}
