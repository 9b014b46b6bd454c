/*
 * Holds the reminder screen's views: the root, eight category buttons, their eight count labels,
 * the all-reminders header and the upcoming-reminder list. It does no lookup of its own. The
 * constructor stores exactly the views it is handed, in parameter order, and checks none for null.
 * LoadAlarmsCallback kind 4 later writes per-type totals into the count labels on the UI thread.
 */
package com.selvolor.reminder.clock;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// View binding of fragment_reminder.xml; ReminderListFragment.onCreateView finds the views and builds it.
public final class FragmentReminderBinding {
    public final ConstraintLayout root;
    public final RelativeLayout btnBirthday;
    public final RelativeLayout btnDate;
    public final RelativeLayout btnEvent;
    public final RelativeLayout btnExam;
    public final RelativeLayout btnExercise;
    public final RelativeLayout btnImportant;
    public final RelativeLayout btnMeal;
    public final RelativeLayout btnMedicine;
    /**
     * Reminder type each label shows in LoadAlarmsCallback: birthday 1, important 2, medicine 3,
     * event 4, exam 5, date 6, meal 7, exercise 8. The labels are listed alphabetically, not by
     * type number.
     */
    public final TextView countBirthday;
    public final TextView countDate;
    public final TextView countEvent;
    public final TextView countExam;
    public final TextView countExercise;
    public final TextView countImportant;
    public final TextView countMeal;
    public final TextView countMedicine;
    public final TextView headerAllReminder;
    public final RecyclerView upcomingRemindersRecyclerview;

    /**
     * Most parameters share a type, so two swapped arguments of the same type still compile but
     * bind the wrong view. Callers must follow this exact order.
     */
    public FragmentReminderBinding(
            ConstraintLayout root,
            RelativeLayout btnBirthday,
            RelativeLayout btnDate,
            RelativeLayout btnEvent,
            RelativeLayout btnExam,
            RelativeLayout btnExercise,
            RelativeLayout btnImportant,
            RelativeLayout btnMeal,
            RelativeLayout btnMedicine,
            TextView countBirthday,
            TextView countDate,
            TextView countEvent,
            TextView countExam,
            TextView countExercise,
            TextView countImportant,
            TextView countMeal,
            TextView countMedicine,
            TextView headerAllReminder,
            RecyclerView upcomingRemindersRecyclerview) {
        this.root = root;
        this.btnBirthday = btnBirthday;
        this.btnDate = btnDate;
        this.btnEvent = btnEvent;
        this.btnExam = btnExam;
        this.btnExercise = btnExercise;
        this.btnImportant = btnImportant;
        this.btnMeal = btnMeal;
        this.btnMedicine = btnMedicine;
        this.countBirthday = countBirthday;
        this.countDate = countDate;
        this.countEvent = countEvent;
        this.countExam = countExam;
        this.countExercise = countExercise;
        this.countImportant = countImportant;
        this.countMeal = countMeal;
        this.countMedicine = countMedicine;
        this.headerAllReminder = headerAllReminder;
        this.upcomingRemindersRecyclerview = upcomingRemindersRecyclerview;
    }
}
