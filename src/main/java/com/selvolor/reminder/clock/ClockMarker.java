/*
 * Member-less annotation; with no @Retention it is kept in class files only.
 */
package com.selvolor.reminder.clock;

public @interface ClockMarker {
}
