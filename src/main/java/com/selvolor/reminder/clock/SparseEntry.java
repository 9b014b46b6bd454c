package com.selvolor.reminder.clock;

// RecyclerView RecycledViewPool's ScrapData (package-private upstream): one view type's entry.
public final class SparseEntry {
}
