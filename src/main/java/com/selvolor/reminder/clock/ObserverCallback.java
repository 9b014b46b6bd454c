package com.selvolor.reminder.clock;

// An observer that ObserverNotifier notifies (RecyclerView's AdapterDataObserver plus DataSetObserver's onInvalidated).
public interface ObserverCallback {
    void onChanged();

    void onInvalidated();

    /**
     * count runs from start: start 3 with count 2 covers items 3 and 4.
     */
    void onItemRangeChanged(int start, int count);
}
