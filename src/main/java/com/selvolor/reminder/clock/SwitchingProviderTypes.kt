package com.selvolor.reminder.clock

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// The receivers of SwitchingProvider's cases 2, 8 and 9, which nothing in the app builds.

/** Case 2: something that has a context to fetch the window manager from. */
interface ContextHolder {
    val context: Context
}

/** Case 8: a component owner; its component is resolved for the caller. */
interface ComponentOwner : GeneratedComponentManager

object ComponentResolver {
    /**
     * Returns whatever generatedComponent gives. Nothing is cached here, so each call asks the
     * owner again.
     */
    @JvmStatic
    fun resolve(owner: ComponentOwner): Any = owner.generatedComponent()
}

/** Case 9: the observer added to the owner's lifecycle; it reacts to no event. */
class LifecycleObserverImpl(val owner: LifecycleOwner, val kind: Int) : DefaultLifecycleObserver
