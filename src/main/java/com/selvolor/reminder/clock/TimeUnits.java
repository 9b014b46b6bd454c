/*
 * Holds a fixed, unmodifiable list of three short string codes.
 */
package com.selvolor.reminder.clock;

import com.google.common.collect.ImmutableList;

public abstract class TimeUnits {
	public static final ImmutableList UNITS = ImmutableList.of(
		"nm",
		"mm",
		"hd"
	);

}
