/*
 * Marker interface that adds nothing to the androidx lifecycle Observer it extends.
 */
package com.selvolor.reminder.clock;

import androidx.lifecycle.Observer;

public interface ReminderMarker extends Observer {
}
