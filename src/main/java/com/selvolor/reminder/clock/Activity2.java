package com.selvolor.reminder.clock;

import androidx.appcompat.app.AppCompatActivity;

// The app's AppCompatActivity base (BaseActivity, PostCallActivity and the screens UiActionHandler serves).
public abstract class Activity2 extends AppCompatActivity {
}
