package com.selvolor.reminder.clock;

// SafeIterableMap's SupportRemove: an iterator told that an entry is being removed.
public interface IteratorListener {
    /**
     * Called while the entry is still linked, because listeners read its next and prev.
     */
    void onRemove(LinkedMapNode entry);
}
