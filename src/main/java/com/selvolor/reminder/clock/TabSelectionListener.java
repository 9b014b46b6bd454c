/*
 * Moves the bound ViewPager to the page at the chosen tab's position, so tab order must match page
 * order.
 */
package com.selvolor.reminder.clock;

import com.google.android.material.tabs.TabLayout;
import com.selvolor.reminder.clock.databinding.ActivityPostCallBinding;

// The post-call tabs (kind 0): a picked tab shows its page.
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ActivityPostCallBinding binding;
    public final int kind;

    public TabSelectionListener(ActivityPostCallBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        binding.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselecting or reselecting a tab changes nothing, and the pager stays where it is.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
