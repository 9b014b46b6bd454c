package com.selvolor.reminder.clock;

public abstract class TimeUnits {
	/**
	 * Three unit codes, built once when the class loads.
	 */
	public static final ToStringNode UNITS = ToStringNode.of(
		"nm",
		"mm",
		"hd"
	);

}
