package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// View binding of activity_main.xml, written the way the build would generate it.
public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final MaterialDivider adDivider;

  @NonNull
  public final MaterialDivider adDivider1;

  @NonNull
  public final ExtendedFloatingActionButton fabMain;

  @NonNull
  public final LinearLayout layoutAlarm;

  @NonNull
  public final LinearLayout layoutBedtime;

  @NonNull
  public final LinearLayout layoutClock;

  @NonNull
  public final LinearLayout layoutReminder;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final FloatingActionButton menuFabFirst;

  @NonNull
  public final FloatingActionButton menuFabSecond;

  @NonNull
  public final View menuOverlay;

  @NonNull
  public final TextView menuViewFirst;

  @NonNull
  public final TextView menuViewSecond;

  @NonNull
  public final TextView menuViewThird;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView settings;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull MaterialDivider adDivider, @NonNull MaterialDivider adDivider1, @NonNull ExtendedFloatingActionButton fabMain, @NonNull LinearLayout layoutAlarm, @NonNull LinearLayout layoutBedtime, @NonNull LinearLayout layoutClock, @NonNull LinearLayout layoutReminder, @NonNull CoordinatorLayout mainLayout, @NonNull FloatingActionButton menuFabFirst, @NonNull FloatingActionButton menuFabSecond, @NonNull View menuOverlay, @NonNull TextView menuViewFirst, @NonNull TextView menuViewSecond, @NonNull TextView menuViewThird, @NonNull ViewPager2 pager, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDivider = adDivider;
    this.adDivider1 = adDivider1;
    this.fabMain = fabMain;
    this.layoutAlarm = layoutAlarm;
    this.layoutBedtime = layoutBedtime;
    this.layoutClock = layoutClock;
    this.layoutReminder = layoutReminder;
    this.main = rootView;
    this.mainLayout = mainLayout;
    this.menuFabFirst = menuFabFirst;
    this.menuFabSecond = menuFabSecond;
    this.menuOverlay = menuOverlay;
    this.menuViewFirst = menuViewFirst;
    this.menuViewSecond = menuViewSecond;
    this.menuViewThird = menuViewThird;
    this.pager = pager;
    this.settings = settings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewFinder.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_divider;
      MaterialDivider adDivider = ViewFinder.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }

      id = R.id.ad_divider1;
      MaterialDivider adDivider1 = ViewFinder.findChildViewById(rootView, id);
      if (adDivider1 == null) {
        break missingId;
      }

      id = R.id.fab_main;
      ExtendedFloatingActionButton fabMain = ViewFinder.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.layout_alarm;
      LinearLayout layoutAlarm = ViewFinder.findChildViewById(rootView, id);
      if (layoutAlarm == null) {
        break missingId;
      }

      id = R.id.layout_bedtime;
      LinearLayout layoutBedtime = ViewFinder.findChildViewById(rootView, id);
      if (layoutBedtime == null) {
        break missingId;
      }

      id = R.id.layout_clock;
      LinearLayout layoutClock = ViewFinder.findChildViewById(rootView, id);
      if (layoutClock == null) {
        break missingId;
      }

      id = R.id.layout_reminder;
      LinearLayout layoutReminder = ViewFinder.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = ViewFinder.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menu_fab_first;
      FloatingActionButton menuFabFirst = ViewFinder.findChildViewById(rootView, id);
      if (menuFabFirst == null) {
        break missingId;
      }

      id = R.id.menu_fab_second;
      FloatingActionButton menuFabSecond = ViewFinder.findChildViewById(rootView, id);
      if (menuFabSecond == null) {
        break missingId;
      }

      id = R.id.menu_overlay;
      View menuOverlay = ViewFinder.findChildViewById(rootView, id);
      if (menuOverlay == null) {
        break missingId;
      }

      id = R.id.menu_view_first;
      TextView menuViewFirst = ViewFinder.findChildViewById(rootView, id);
      if (menuViewFirst == null) {
        break missingId;
      }

      id = R.id.menu_view_second;
      TextView menuViewSecond = ViewFinder.findChildViewById(rootView, id);
      if (menuViewSecond == null) {
        break missingId;
      }

      id = R.id.menu_view_third;
      TextView menuViewThird = ViewFinder.findChildViewById(rootView, id);
      if (menuViewThird == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewFinder.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, adDivider, adDivider1, fabMain, layoutAlarm, layoutBedtime, layoutClock, layoutReminder, mainLayout, menuFabFirst, menuFabSecond, menuOverlay, menuViewFirst, menuViewSecond, menuViewThird, pager, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
