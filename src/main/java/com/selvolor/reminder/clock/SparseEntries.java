package com.selvolor.reminder.clock;

import android.util.SparseArray;

public final class SparseEntries {

    public SparseArray entries;
    public int count;

    /**
     * Returns the entry for key, storing a new empty one on first use. The entries field must be
     * non-null.
     */
    public final SparseEntry getOrCreate(int key) {
        // Try to get existing
        SparseEntry existing = (SparseEntry) this.entries.get(key);

        // If null, create new and put it in
        if (existing == null) {
            SparseEntry created = new SparseEntry();
            this.entries.put(key, created);
            return created;
        }

        return existing;
    }
}
