package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.view.activities.BaseActivity;

// Generated-style base of AlarmActivity over the app's BaseActivity (theme, keep-screen, prefs).
public abstract class AlarmBaseActivity extends BaseActivity {
}
