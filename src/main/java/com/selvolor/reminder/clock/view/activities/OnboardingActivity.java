/*
 * Shows the onboarding screen, where a privacy checkbox controls the continue button. onCreate
 * inflates the layout, checks that each required view exists, and wraps them in
 * ActivityOnboardingBinding. It then wires the checkbox, the privacy-policy text and the continue
 * button to OnboardingClickListener with codes 0, 1 and 2. toggleCheckbox flips the checked flag
 * and keeps the checkbox image and the button's enabled state in step with it. The button's tint
 * follows that state.
 */
package com.selvolor.reminder.clock.view.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.reminder.clock.Checks;
import com.selvolor.reminder.clock.databinding.ActivityOnboardingBinding;
import com.selvolor.reminder.clock.MultiTaskHandler;
import com.selvolor.reminder.clock.OnboardingClickListener;
import androidx.core.content.ContextCompat;
import com.selvolor.reminder.clock.R;
import androidx.activity.EdgeToEdge;
import com.selvolor.reminder.clock.ViewFinder;
import com.selvolor.reminder.clock.ViewTags;
import com.selvolor.reminder.clock.WindowInsetsHelper;

import java.util.WeakHashMap;

public final class OnboardingActivity extends BaseActivity {
    public static final int UNSET = 0;
    /**
     * Starts false, so the first toggleCheckbox call selects the box and enables the button.
     */
    public boolean checked = false;
    public ActivityOnboardingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent, and the root then becomes the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_onboarding, (ViewGroup) null, false);
        // i always holds the ID currently being looked up, so when a lookup fails the exception
        // below names that view.
        int i = R.id.check_layout;
        // check_layout and lottie only need to exist and are not kept in the binding.
        if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.check_layout)) != null) {
            i = R.id.check_privacy;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.check_privacy);
            if (imageView != null) {
                i = R.id.continue_btn;
                Button button = (Button) ViewFinder.findChildViewById(inflate, R.id.continue_btn);
                if (button != null) {
                    i = R.id.lottie;
                    if (((LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.lottie)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.txt_privacy_policy1);
                        if (textView != null) {
                            this.binding = new ActivityOnboardingBinding(constraintLayout, imageView, button, textView);
                            setContentView((ConstraintLayout) getBinding().root);
                            WeakHashMap viewMap = ViewTags.viewMap;
                            WindowInsetsHelper.setInsetsListener(findViewById(R.id.main), new MultiTaskHandler(14));
                            ((ImageView) getBinding().checkPrivacy).setOnClickListener(new OnboardingClickListener(this, 0));
                            ((TextView) getBinding().txtPrivacyPolicy).setOnClickListener(new OnboardingClickListener(this, 1));
                            ((Button) getBinding().continueBtn).setOnClickListener(new OnboardingClickListener(this, 2));
                            // States are matched in order. An enabled button gets selected_color,
                            // and a disabled one (the negated state) gets button_disable.
                            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}}, new int[]{ContextCompat.getColor(this, R.color.selected_color), ContextCompat.getColor(this, R.color.button_disable)});
                            ((Button) getBinding().continueBtn).setBackgroundTintList(colorStateList);
                            return;
                        }
                        // Reached only when txt_privacy_policy1 is missing. Every earlier failure
                        // leaves i at its own ID.
                        i = R.id.txt_privacy_policy1;
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing ID for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void toggleCheckbox() {
        if (this.checked) {
            this.checked = false;
            ((ImageView) getBinding().checkPrivacy).setImageResource(R.drawable.ic_checkbox_unselected);
            ((Button) getBinding().continueBtn).setEnabled(false);
            return;
        }
        this.checked = true;
        ((ImageView) getBinding().checkPrivacy).setImageResource(R.drawable.ic_checkbox_selected);
        ((Button) getBinding().continueBtn).setEnabled(true);
    }

    /**
     * Fails through Checks.throwUninitialized if called before onCreate has built the binding, or
     * after onCreate stopped on a missing view.
     */
    public final ActivityOnboardingBinding getBinding() {
        ActivityOnboardingBinding foregroundController = this.binding;
        if (foregroundController != null) {
            return foregroundController;
        }
        Checks.throwUninitialized("binding");
        throw null;
    }
}
