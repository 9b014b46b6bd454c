/*
 * Single-method hook that takes a content payload and returns a transformed ContentInfoCompat.
 */
package com.selvolor.reminder.clock;

import androidx.core.view.ContentInfoCompat;

public interface Transformer {
    ContentInfoCompat transform(ContentInfoCompat contentPayload);
}
