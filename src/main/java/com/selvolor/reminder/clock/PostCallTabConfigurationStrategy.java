/*
 * Names each tab of the post-call pager as TabLayoutMediator asks for it.
 */
package com.selvolor.reminder.clock;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;

/**
 * Tab titles of the post-call pager (kind 18), in CallerPagerAdapter's page order: quick messages,
 * then options.
 */
public final class PostCallTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final PostCallActivity activity;
    public final int kind;

    public PostCallTabConfigurationStrategy(PostCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only position 0 gets the messages title; 1 and any higher position get the options
        // title, so a third page would reuse it.
        tab.setText(activity.getString(position == 0 ? R.string.tab_messages : R.string.tab_options));
    }
}
