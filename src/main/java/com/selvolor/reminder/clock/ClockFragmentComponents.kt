package com.selvolor.reminder.clock

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

// Stand-ins for the Hilt pieces that ClockFragment inlines; this build has no Hilt.

/** The fragment component's entry point for ClockFragment. */
interface ClockComponent

/** Hilt's EntryPointAccessors view of a component. */
interface EntryPointAccessor

/** Hilt's FragmentComponentManager: holds the fragment's component. */
class FragmentComponentHolder(val fragment: Fragment) {
    /**
     * One object implements every component interface, so casting generatedComponent to any of
     * them succeeds.
     */
    private val component = object : ClockComponent, EntryPointAccessor, AlarmListFragmentInjector, FragmentComponent {}

    fun generatedComponent(): Any = component

    companion object {
        /** The activity behind a chain of context wrappers, or null. */
        @JvmStatic
        fun unwrap(context: Context?): Activity? {
            var c = context
            // The walk stops at the first Activity, even if it also wraps a context. A context
            // that is not a wrapper ends it with null.
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c as? Activity
        }
    }
}

/** Hilt's FragmentContextWrapper: the context a fragment's views are inflated with. */
class ComponentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
