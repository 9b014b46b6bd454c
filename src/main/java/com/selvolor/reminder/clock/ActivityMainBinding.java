/*
 * Binds the main screen's views under a ConstraintLayout root. inflate builds the tree, and bind
 * looks up seventeen children by id, then either constructs the binding or throws with the first
 * missing id's name. One more field, main, is not looked up at all: it is set to the root itself,
 * so main and getRoot() return the same object. Unlike the add-reminder, alarm and edit-alarm
 * bindings, these fields carry no nullness annotations. bind still null-checks every lookup before
 * the private constructor runs.
 */
package com.selvolor.reminder.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// View binding of activity_main.xml, written the way the build would generate it.
public final class ActivityMainBinding {
  /**
   * Outermost view. bind casts the given view to ConstraintLayout, so it must be this layout's top
   * view.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout adContainer;

  public final MaterialDivider adDivider;

  public final MaterialDivider adDivider1;

  /**
   * An ExtendedFloatingActionButton, a different class from the two plain FloatingActionButton
   * fields below; each id must use its own type in the layout.
   */
  public final ExtendedFloatingActionButton fabMain;

  public final LinearLayout layoutAlarm;

  public final LinearLayout layoutBedtime;

  public final LinearLayout layoutClock;

  public final LinearLayout layoutReminder;

  /**
   * No id lookup fills this. The constructor copies rootView into it, so it is an alias of the
   * root rather than a separate child.
   */
  public final ConstraintLayout main;

  /**
   * Found by a lookup under the root with id main_layout, unlike main, which is the root itself.
   */
  public final CoordinatorLayout mainLayout;

  public final FloatingActionButton menuFabFirst;

  public final FloatingActionButton menuFabSecond;

  /**
   * Typed as plain View, so any view class in the layout satisfies the menu_overlay lookup.
   */
  public final View menuOverlay;

  public final TextView menuViewFirst;

  public final TextView menuViewSecond;

  public final TextView menuViewThird;

  /**
   * ViewPager2 from AndroidX, looked up under id pager.
   */
  public final ViewPager2 pager;

  public final ImageView settings;

  /**
   * Takes eighteen arguments but sets nineteen fields, because main receives rootView a second
   * time. Three TextViews and four LinearLayouts are passed in a row, so argument order in bind
   * matters.
   */
  private ActivityMainBinding(ConstraintLayout rootView, FrameLayout adContainer, MaterialDivider adDivider, MaterialDivider adDivider1, ExtendedFloatingActionButton fabMain, LinearLayout layoutAlarm, LinearLayout layoutBedtime, LinearLayout layoutClock, LinearLayout layoutReminder, CoordinatorLayout mainLayout, FloatingActionButton menuFabFirst, FloatingActionButton menuFabSecond, View menuOverlay, TextView menuViewFirst, TextView menuViewSecond, TextView menuViewThird, ViewPager2 pager, ImageView settings) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDivider = adDivider;
    this.adDivider1 = adDivider1;
    this.fabMain = fabMain;
    this.layoutAlarm = layoutAlarm;
    this.layoutBedtime = layoutBedtime;
    this.layoutClock = layoutClock;
    this.layoutReminder = layoutReminder;
    // main reuses rootView, so changing the root's type means changing main's type too.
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

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Set before each lookup, so that the error path knows which id failed.
    int id;
    // Labeled block: any miss breaks past the return to the throw below.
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

      // mainLayout comes from a lookup, unlike main, which the constructor takes from the root.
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
      // Null-checked like the others, even though any view type would satisfy it.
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

      // Passes seventeen looked-up views plus the cast root; main is absent because the
      // constructor derives it.
      return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, adDivider, adDivider1, fabMain, layoutAlarm, layoutBedtime, layoutClock, layoutReminder, mainLayout, menuFabFirst, menuFabSecond, menuOverlay, menuViewFirst, menuViewSecond, menuViewThird, pager, settings);
    }
    // Resolves the first absent id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no field of a built instance is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
