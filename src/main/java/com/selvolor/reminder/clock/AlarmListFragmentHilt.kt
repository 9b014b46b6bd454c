package com.selvolor.reminder.clock

// Stand-ins for the Hilt pieces AlarmListFragment inlines (this build has no Hilt); the fragment
// component itself is FragmentComponentHolder's.

/** Hilt's AlarmListFragment_GeneratedInjector. */
interface AlarmListFragmentInjector

/** Hilt's FragmentComponent. */
interface FragmentComponent
