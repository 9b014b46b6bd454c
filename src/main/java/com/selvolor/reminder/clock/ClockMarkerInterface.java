/*
 * Interface without methods; implementing it only adds this type to a class.
 */
package com.selvolor.reminder.clock;

public interface ClockMarkerInterface {
}
