package com.selvolor.reminder.clock;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// View binding of intro_privacy.xml (the permission screen's privacy stage): the Accept button
// (btnPermission), the terms checkbox (check_privacy) and the privacy-policy link.
public final class IntroPrivacyBinding {
    public final LinearLayout root;
    public final Button button;
    public final ImageView image;
    public final TextView text;

    /**
     * image holds the check_privacy checkbox, and text holds the privacy-policy link.
     */
    public IntroPrivacyBinding(LinearLayout root, Button button, ImageView image, TextView text) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.text = text;
    }
}
