/*
 * Holds five option groups, calendar, edit, mail, message and web, each as an icon, a text and a
 * View, plus the ConstraintLayout root, all as final fields set once by the public constructor. No
 * inflate or bind exists here, so the constructor stores whatever views it receives.
 */
package com.selvolor.reminder.clock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

// View binding of fragment_options.xml (the post-call options tab); OptionsFragment looks the views
// up and builds it.
public final class FragmentOptionsBinding {
  public final ConstraintLayout root;
  public final ImageView calendarIcon;
  public final TextView calendarTxt;
  public final View calendarView;
  /**
   * The edit and message icons are AppCompatImageView while the calendar, mail and web icons are
   * plain ImageView.
   */
  public final AppCompatImageView editIcon;
  public final TextView editTxt;
  public final View editView;
  public final ImageView mailIcon;
  public final TextView mailTxt;
  public final View mailView;
  public final AppCompatImageView messageIcon;
  public final TextView messageTxt;
  public final View messageView;
  public final ImageView webIcon;
  public final TextView webTxt;
  public final View webView;

  /**
   * After the root, arguments come in groups of icon, text, View, in the order calendar, edit,
   * mail, message, web.
   */
  public FragmentOptionsBinding(ConstraintLayout root, ImageView calendarIcon, TextView calendarTxt, View calendarView,
      AppCompatImageView editIcon, TextView editTxt, View editView, ImageView mailIcon, TextView mailTxt, View mailView,
      AppCompatImageView messageIcon, TextView messageTxt, View messageView, ImageView webIcon, TextView webTxt, View webView) {
    this.root = root;
    this.calendarIcon = calendarIcon;
    this.calendarTxt = calendarTxt;
    this.calendarView = calendarView;
    this.editIcon = editIcon;
    this.editTxt = editTxt;
    this.editView = editView;
    this.mailIcon = mailIcon;
    this.mailTxt = mailTxt;
    this.mailView = mailView;
    this.messageIcon = messageIcon;
    this.messageTxt = messageTxt;
    this.messageView = messageView;
    this.webIcon = webIcon;
    this.webTxt = webTxt;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
