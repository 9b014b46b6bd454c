/*
 * Shows a clock screen. onCreateView inflates the layout, checks that each required child view
 * exists, puts the ones it keeps into a FragmentClockBinding and wires the clock RecyclerView to a
 * lazily built ClockAdapter. onResume starts two coroutines in the fragment's lifecycle scope, and
 * onViewCreated posts a runnable to the main looper. Dependency wiring runs in onAttach: a
 * ComponentContextWrapper around the host context is made once, the component holder is built
 * lazily under a lock, and the view model is assigned only on the first attach.
 * onGetLayoutInflater and getContext hand out that wrapper, so views inflated here see it as their
 * context.
 */
package com.selvolor.reminder.clock;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvolor.reminder.clock.databinding.FragmentClockBinding;
import com.xenione.digit.TabDigit;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class ClockFragment extends Fragment implements GeneratedComponentManager {
    
    /**
     * Assigned in onCreateView; read through getBinding, which throws when the view has not been
     * created yet.
     */
    public FragmentClockBinding binding;
    public ClockViewModel viewModel;

    /**
     * Simple class name, used as the log tag in onViewCreated.
     */
    public final String tag = ClockFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Kotlin's lazy builds the adapter on the first getValue in onCreateView and caches it, so a
     * recreated view reuses the same ClockAdapter instance.
     */
    public final Lazy adapterProvider = LazyKt.lazy(new SwitchingProvider(this, 3));

    public final FragmentClockBinding getBinding() {
        FragmentClockBinding binding = this.binding;
        // Throws UninitializedPropertyAccessException naming binding when onCreateView has not
        // assigned it yet.
        if(binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Unreachable because the call above always throws, but Java still needs the method to end
        // in a return or a throw.
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Null when the fragment was created without an arguments bundle; in that case nothing is
        // read.
        Bundle args = getArguments();

        if(args != null) {
            String p1 = args.getString(ARG_PARAM1);
            String p2 = args.getString(ARG_PARAM2);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fails fast with an exception naming the parameter if the inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View inflatedView = inflater.inflate(R.layout.fragment_clock, container, false);
        // id always holds the id of the view being looked up, so when a lookup fails, the
        // exception at the end names exactly that view.
        int id = R.id.am_pm;
        // The lookups nest. The first one that returns null drops out of every if, skips the rest
        // and reaches the throw at the end. For example, a missing date view leaves id at
        // R.id.date.
        TextView amPmTextView = (TextView) ViewFinder.find(inflatedView, id);

        if(amPmTextView != null) {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.find(inflatedView, id);

            if(appBarLayout != null) {
                id = R.id.clockContainer;
                LinearLayout clockContainer = (LinearLayout) ViewFinder.find(inflatedView, id);
                if(clockContainer != null) {
                    id = R.id.clocks_recyclerview;
                    RecyclerView clocksRecyclerView = (RecyclerView) ViewFinder.find(inflatedView, id);

                    if(clocksRecyclerView != null) {
                        id = R.id.collapsingToolbar;
                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewFinder.find(inflatedView, id);

                        if(collapsingToolbarLayout != null) {
                            // The inflated root is itself the CoordinatorLayout and needs no
                            // lookup; a layout with another root type fails here with
                            // ClassCastException.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflatedView;
                            id = R.id.date;
                            TextView dateTextView = (TextView) ViewFinder.find(inflatedView, id);

                            if(dateTextView != null) {
                                id = R.id.header;
                                LinearLayout header = (LinearLayout) ViewFinder.find(inflatedView, id);

                                if(header != null) {
                                    id = R.id.hourTens;
                                    TabDigit hourTens = (TabDigit) ViewFinder.find(inflatedView, id);

                                    if(hourTens != null) {
                                        id = R.id.hourUnits;
                                        TabDigit hourUnits = (TabDigit) ViewFinder.find(inflatedView, id);

                                        if(hourUnits != null) {
                                            id = R.id.lottie;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.find(inflatedView, id);

                                            if(lottieAnimationView != null) {
                                                id = R.id.minuteTens;
                                                TabDigit minuteTens = (TabDigit) ViewFinder.find(inflatedView, id);

                                                if(minuteTens != null) {
                                                    id = R.id.minuteUnits;
                                                    TabDigit minuteUnits = (TabDigit) ViewFinder.find(inflatedView, id);

                                                    if(minuteUnits != null) {
                                                        id = R.id.secondTens;
                                                        TabDigit secondTens = (TabDigit) ViewFinder.find(inflatedView, id);

                                                        if(secondTens != null) {
                                                            id = R.id.secondUnits;
                                                            TabDigit secondUnits = (TabDigit) ViewFinder.find(inflatedView, id);

                                                            if(secondUnits != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewFinder.find(inflatedView, id);

                                                                if(toolbar != null) {

                                                                    // The root CoordinatorLayout fills two argument
                                                                    // positions of the binding.
                                                                    binding = new FragmentClockBinding(
                                                                            coordinatorLayout,
                                                                            amPmTextView,
                                                                            clocksRecyclerView,
                                                                            coordinatorLayout,
                                                                            dateTextView,
                                                                            hourTens,
                                                                            hourUnits,
                                                                            minuteTens,
                                                                            minuteUnits,
                                                                            secondTens,
                                                                            secondUnits
                                                                    );

                                                                    FragmentClockBinding binding = getBinding();
                                                                    Resources resources = getResources();
                                                                    int extraPadding = resources.getDimensionPixelSize(R.dimen.alarm_recycler_margin_top);

                                                                    MultiTaskHandler listener = new MultiTaskHandler(4);

                                                                    WindowInsetsHelper.applyInsets((CoordinatorLayout) binding.coordinatorLayout, listener);

                                                                    RecyclerView recyclerView = (RecyclerView) getBinding().clocksRecyclerView;
                                                                    // Tells the RecyclerView that changes in adapter
                                                                    // content do not alter its own size, so it can skip
                                                                    // requesting a layout of itself on those changes.
                                                                    recyclerView.setHasFixedSize(true);

                                                                    // Throws IllegalStateException when the fragment is
                                                                    // not attached to an activity; the returned value is
                                                                    // not used.
                                                                    requireActivity();
                                                                    // LinearLayoutManager defaults to a vertical list.
                                                                    RecyclerView.LayoutManager manager = new LinearLayoutManager(requireActivity());
                                                                    recyclerView.setLayoutManager(manager);

                                                                    // The first access builds the adapter through the
                                                                    // lazy property.
                                                                    ClockAdapter adapter = (ClockAdapter) adapterProvider.getValue();
                                                                    recyclerView.setAdapter(adapter);

                                                                    // Returned to the fragment manager, which attaches
                                                                    // it to the container.
                                                                    CoordinatorLayout root = (CoordinatorLayout) getBinding().root;
                                                                    return root;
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

        // Reached only when a required view is missing; getResourceName turns the id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id)));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // super returns the inflater built for the host. cloneInContext returns a copy whose
        // context is the ComponentContextWrapper, so views inflated through it get that wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ComponentContextWrapper manager = new ComponentContextWrapper(inflater, this);

        return inflater.cloneInContext(manager);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both coroutines start on every onResume and run in lifecycleScope, which is cancelled
        // when the fragment's lifecycle is destroyed. The first passes null for its context; the
        // second runs on the main dispatcher.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ClockUpdateLoop(this), 3);

        CoroutineLauncher.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getMain(),
                new MinuteRefreshLoop(this),
                2
        );

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // java.time exists only from API 26 (Android O), so older devices skip the time log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime now = ZonedDateTime.now();
            // ISO_LOCAL_TIME prints hours, minutes, seconds and any fraction, for example
            // 14:05:09.123.
            String formatted = now.format(DateTimeFormatter.ISO_LOCAL_TIME);
            String log = "formattedTime: ".concat(formatted);
            Log.e(tag,  log);
        }

        // Bound to the main looper, so the posted runnable runs on the UI thread after the current
        // message finishes.
        Handler handler = new Handler(Looper.getMainLooper());
        // The runnable receives this fragment and the same handler.
        handler.post(new DispatchRunnable(6, this, handler));
    }

    @Override
    public final void onAttach(Context context) {
        // The androidx Fragment's onAttach(Context) also calls onAttach(Activity) when the host is
        // an activity, so the overload below can run inside this call.
        super.onAttach(context);
        // The wrapper must exist before the component is requested below.
        ensureContextWrapper();

        // Both onAttach overloads can reach this block during one attach; the flag makes the view
        // model assignment happen once per instance.
        if (!injected) {
            injected = true;

            ClockComponent entryPoint = (ClockComponent) generatedComponent();

            EntryPointAccessor accessor = (EntryPointAccessor) entryPoint;
            ClockViewModel vm = ComponentFactory.create();

            viewModel = vm;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContext = contextWrapper;
        // True on the first attach, when no wrapper exists yet, or when the wrapper's unwrapped
        // context is this same activity.
        boolean sameContext = componentContext == null || FragmentComponentHolder.unwrap(componentContext) == activity;
        
        String msg = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";

        AppPrefs.check(sameContext, msg);
        ensureContextWrapper();
        
        if (!injected) {
            injected = true;
            
            ClockComponent entryPoint = (ClockComponent) generatedComponent();
            
            EntryPointAccessor accessor = (EntryPointAccessor) entryPoint;
            ClockViewModel vm = ComponentFactory.create();

            viewModel = vm;
        }
    }

    
    /**
     * Set from AppUtils.isActivityContext on the host context when the wrapper is created. While
     * true, getContext keeps returning the wrapper even after the host context becomes null.
     */
    public boolean contextWrapperReady;
    
    /**
     * Monitor for the lazy creation of componentManager in generatedComponent.
     */
    public final Object lock = new Object();
    /**
     * Created once by ensureContextWrapper and not replaced afterward, even if the host context
     * changes.
     */
    public ComponentContextWrapper contextWrapper;


    /**
     * Set once the view model has been assigned in either onAttach overload.
     */
    public boolean injected = false;

    /**
     * Does nothing when the wrapper already exists. The first call builds the wrapper from the
     * host context and stores AppUtils.isActivityContext for that context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            
            contextWrapper = new ComponentContextWrapper(base, this);
            
            Context parent = super.getContext();
            contextWrapperReady = AppUtils.isActivityContext(parent);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and contextWrapperReady is false;
        // otherwise callers get the wrapper, never the raw host context.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }
    
    /**
     * volatile, so a thread that sees a non-null holder outside the lock also sees it fully
     * constructed.
     */
    public volatile FragmentComponentHolder componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking to initialize lazily.
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating a holder.
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        // Every call delegates to the single holder.
        return componentManager.generatedComponent();
    }

    /**
     * View models obtained without an explicit factory use the default factory (Hilt's wrapper
     * around it is not part of this build).
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

}
