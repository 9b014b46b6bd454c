/*
 * Drives the reminders screen: eight category buttons, count labels, and a list of upcoming
 * reminders. onCreateView builds the binding by looking up each required child view, and
 * onViewCreated then attaches the recycler view's layout manager, the adapter and the button
 * listeners to it. Each resume rebuilds upcomingItems from dbViewModel and starts
 * UpdateUpcomingTask on the main dispatcher. It then starts an IO coroutine with a fresh list, and
 * LoadAlarmsCallback runs when that coroutine completes. dbViewModel must be assigned before the
 * first resume, and binding must exist before any getBinding() call.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.reminder.clock.model.ReminderItem;
import com.selvolor.reminder.clock.view.activities.reminder.ReminderActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;

public final class ReminderListFragment extends BaseFragment {

    /**
     * The simple class name, used as the log tag.
     */
    public final String tag = ReminderListFragment.class.getSimpleName();

    /**
     * The same list instance is kept for the fragment's life and refilled in place by each
     * loadUpcoming call. It holds either a Header followed by the sorted future reminders, or
     * nothing at all.
     */
    public final ArrayList upcomingItems = new ArrayList();
    /**
     * Not assigned in this class; loadUpcoming throws UninitializedPropertyAccessException while
     * it is null.
     */
    public AlarmAppComponent dbViewModel;

    /**
     * Supplies the object that onViewCreated casts to ReminderAdapter and sets on the
     * upcoming-reminders recycler view.
     */
    public final AdapterProvider adapter = new AdapterProvider(new SwitchingProvider(this, 7));
    /**
     * Set only in onCreateView, and only after every required child view has been found.
     */
    public FragmentReminderBinding binding;

    public ReminderListFragment() {
    }

    /**
     * Works as a lateinit getter: it throws UninitializedPropertyAccessException if called before
     * onCreateView has set binding. The trailing throw null is not reached, because the call
     * before it always throws.
     */
    public final FragmentReminderBinding getBinding() {
        FragmentReminderBinding nt = this.binding;
        if (nt != null) {
            return nt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Keeps the reminders whose time is at or after now, sorts them with ItemComparator(8), and
     * puts an "upcoming" header in front only if at least one remains. For example, reminders at
     * now-1000, now+5000 and now+2000 ms give a Header followed by the two future ones in
     * comparator order. If all of them are past, upcomingItems ends up empty.
     */
    public final void loadUpcoming() {
        AlarmAppComponent alarmAppComponent = this.dbViewModel;
        if (alarmAppComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbViewModel");
            throw null;
        }
        ArrayList reminders = alarmAppComponent.getReminders();
        Log.e(this.tag, "reminders: " + reminders);
        ArrayList arrayList = this.upcomingItems;
        // Cleared before filtering, so an empty result leaves no stale entries from an earlier
        // resume.
        arrayList.clear();
        // Sampled once so that every reminder is compared with the same instant; a reminder at
        // exactly this millisecond still counts as upcoming.
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = reminders.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Each element is cast to ReminderItem.Reminder, so any other element type throws
            // ClassCastException here.
            if (((ReminderItem.Reminder) next).getTime() >= currentTimeMillis) {
                arrayList2.add(next);
            }
        }
        Collection sorted = CollectionsKt.sortedWith(arrayList2, new ItemComparator(8));
        ArrayList arrayList3 = new ArrayList();
        // With nothing upcoming, neither a header nor any rows are added.
        if (!sorted.isEmpty()) {
            String string = getString(R.string.upcoming);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            arrayList3.add(new ReminderItem.Header(string));
            arrayList3.addAll(sorted);
        }
        arrayList.addAll(arrayList3);
        // Launched in the lifecycle scope, so the task is cancelled once the fragment's lifecycle
        // is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), MainDispatcher.dispatcher, new UpdateUpcomingTask(this, null), 2);
    }

    /**
     * i is sent as the "type" extra to ReminderActivity.
     */
    public final void openReminderActivity(int i) {
        Intent intent = new Intent(requireActivity(), (Class<?>) ReminderActivity.class);
        intent.putExtra("type", i);
        startActivity(intent);
    }

    /**
     * The counts list is created here and shared by the IO coroutine and the completion callback.
     * invokeOnCompletion runs the callback once the job finishes for any reason, including failure
     * or cancellation.
     */
    public final void loadCounts() {
        ArrayList counts = new ArrayList();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), new LoadItemsContinuation(null, this, counts), 2).invokeOnCompletion(new LoadAlarmsCallback(4, this, counts));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_reminder, container, false);
        // i2 always holds the id of the view being looked up, so when a lookup fails, the
        // exception after the nested checks names that id.
        int i2 = R.id.btn_birthday;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_birthday);
        if (relativeLayout != null) {
            i2 = R.id.btn_date;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_date);
            if (relativeLayout2 != null) {
                i2 = R.id.btn_event;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_event);
                if (relativeLayout3 != null) {
                    i2 = R.id.btn_exam;
                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_exam);
                    if (relativeLayout4 != null) {
                        i2 = R.id.btn_exercise;
                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_exercise);
                        if (relativeLayout5 != null) {
                            i2 = R.id.btn_important;
                            RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_important);
                            if (relativeLayout6 != null) {
                                i2 = R.id.btn_meal;
                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_meal);
                                if (relativeLayout7 != null) {
                                    i2 = R.id.btn_medicine;
                                    RelativeLayout relativeLayout8 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btn_medicine);
                                    if (relativeLayout8 != null) {
                                        i2 = R.id.count_birthday;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_birthday);
                                        if (textView != null) {
                                            i2 = R.id.count_date;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_date);
                                            if (textView2 != null) {
                                                i2 = R.id.count_event;
                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_event);
                                                if (textView3 != null) {
                                                    i2 = R.id.count_exam;
                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_exam);
                                                    if (textView4 != null) {
                                                        i2 = R.id.count_exercise;
                                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_exercise);
                                                        if (textView5 != null) {
                                                            i2 = R.id.count_important;
                                                            TextView textView6 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_important);
                                                            if (textView6 != null) {
                                                                i2 = R.id.count_meal;
                                                                TextView textView7 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_meal);
                                                                if (textView7 != null) {
                                                                    i2 = R.id.count_medicine;
                                                                    TextView textView8 = (TextView) ViewFinder.findChildViewById(inflate, R.id.count_medicine);
                                                                    if (textView8 != null) {
                                                                        i2 = R.id.header_all_reminder;
                                                                        TextView textView9 = (TextView) ViewFinder.findChildViewById(inflate, R.id.header_all_reminder);
                                                                        if (textView9 != null) {
                                                                            // The inflated root is itself the ConstraintLayout
                                                                            // and becomes the binding's root.
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                            i2 = R.id.scrollview;
                                                                            // The scroll view is only checked for presence; it
                                                                            // is not stored in the binding.
                                                                            if (((ScrollView) ViewFinder.findChildViewById(inflate, R.id.scrollview)) != null) {
                                                                                i2 = R.id.upcoming_reminders_recyclerview;
                                                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.upcoming_reminders_recyclerview);
                                                                                if (recyclerView != null) {
                                                                                    this.binding = new FragmentReminderBinding(constraintLayout, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, recyclerView);
                                                                                    return getBinding().root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; for example, if btn_exam is absent, i2 is
        // R.id.btn_exam and the message ends with its resource name.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Both loads run on every resume, so data that changed while the fragment was not resumed
        // is read again.
        super.onResume();
        loadUpcoming();
        loadCounts();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.reminder_main);
        MultiTaskHandler insetsListener = new MultiTaskHandler(19);
        WeakHashMap weakHashMap = ViewTags.viewMap;
        WindowInsetsHelper.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        RecyclerView recyclerView = getBinding().upcomingRemindersRecyclerview;
        // Fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        requireActivity();
        // The layout manager is set before the adapter, in the usual RecyclerView order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter((ReminderAdapter) this.adapter.get());
        // Each button gives ReminderClickListener its own code: exercise uses 0 and the other
        // seven buttons use 1 to 7.
        getBinding().btnBirthday.setOnClickListener(new ReminderClickListener(this, 1));
        getBinding().btnImportant.setOnClickListener(new ReminderClickListener(this, 2));
        getBinding().btnMedicine.setOnClickListener(new ReminderClickListener(this, 3));
        getBinding().btnEvent.setOnClickListener(new ReminderClickListener(this, 4));
        getBinding().btnExam.setOnClickListener(new ReminderClickListener(this, 5));
        getBinding().btnDate.setOnClickListener(new ReminderClickListener(this, 6));
        getBinding().btnMeal.setOnClickListener(new ReminderClickListener(this, 7));
        getBinding().btnExercise.setOnClickListener(new ReminderClickListener(this, 0));
    }
}
