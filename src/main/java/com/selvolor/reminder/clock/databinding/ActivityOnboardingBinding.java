/*
 * Binds the ConstraintLayout root of activity_onboarding.xml to a privacy check image, a continue
 * Button and a privacy policy text. inflate builds the layout detached, attaches it only on
 * request and passes the root to bind, which checks the three ids in turn and throws a
 * NullPointerException naming the first one missing.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selvolor.reminder.clock.R;
import com.selvolor.reminder.clock.ViewFinder;

// View binding of activity_onboarding.xml, written the way the build would generate it.
// OnboardingActivity builds it by hand after its own view checks.
public final class ActivityOnboardingBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView checkPrivacy;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView txtPrivacyPolicy;

  /**
   * Public, unlike the constructors of the other bindings here, so instances can be made without
   * bind; nothing in it checks its arguments for null.
   */
  public ActivityOnboardingBinding(@NonNull ConstraintLayout root, @NonNull ImageView checkPrivacy, @NonNull Button continueBtn, @NonNull TextView txtPrivacyPolicy) {
    this.root = root;
    this.checkPrivacy = checkPrivacy;
    this.continueBtn = continueBtn;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Nested ifs replace a labeled block: id is advanced before each lookup, so on failure it
    // still names the id that came back null.
    int id = R.id.check_privacy;
    ImageView checkPrivacy = ViewFinder.findChildViewById(rootView, id);
    if (checkPrivacy != null) {
      id = R.id.continue_btn;
      Button continueBtn = ViewFinder.findChildViewById(rootView, id);
      if (continueBtn != null) {
        // The view is looked up by txt_privacy_policy1 although the field is named
        // txtPrivacyPolicy.
        id = R.id.txt_privacy_policy1;
        TextView txtPrivacyPolicy = ViewFinder.findChildViewById(rootView, id);
        if (txtPrivacyPolicy != null) {
          return new ActivityOnboardingBinding((ConstraintLayout) rootView, checkPrivacy, continueBtn, txtPrivacyPolicy);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
