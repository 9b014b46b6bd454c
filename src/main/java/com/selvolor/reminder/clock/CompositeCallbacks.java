/*
 * Joins ScopedCallbacks and ResultCallbacks into one type without declaring any members of its
 * own.
 */
package com.selvolor.reminder.clock;

public interface CompositeCallbacks extends ScopedCallbacks, ResultCallbacks {
}
