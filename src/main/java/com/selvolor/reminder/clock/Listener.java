package com.selvolor.reminder.clock;

import androidx.core.os.CancellationSignal;

/**
 * Declares nothing beyond what OnCancelListener declares.
 */
public interface Listener extends CancellationSignal.OnCancelListener {
}
