/*
 * Groups the permission screen's views and nested bindings in mutable public fields. There is no
 * inflate, bind or root accessor, and every field is null until assigned.
 */
package com.selvolor.reminder.clock;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.divider.MaterialDivider;

// View binding of activity_permission.xml; PermissionActivity looks the views up and fills it.
public final class ActivityPermissionBinding {
    public LottieAnimationView topImage1;
    public LottieAnimationView topImage2;
    public AppCompatImageView topImage3;
    /**
     * intro1 has a different binding type from intro2 and intro3.
     */
    public IntroPrivacyBinding intro1;
    public IntroItemBinding intro2;
    public IntroItemBinding intro3;
    public FrameLayout adContainer;
    public MaterialDivider adDivider;
    public MaterialDivider adDivider1;
}
