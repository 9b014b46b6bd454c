/*
 * Parcelable saved state that adds one nested Parcelable, childState, to AbsSavedState. The Parcel
 * constructor reads childState after the superclass fields, just as writeToParcel writes it after
 * the superclass data, so the two orders must stay the same.
 */
package com.selvolor.reminder.clock;

import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(7);
    public Parcelable childState;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to LayoutManager's loader so the nested Parcelable's class
        // can be resolved.
        if (classLoader == null) {
            classLoader = RecyclerView.LayoutManager.class.getClassLoader();
        }
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.childState, 0);
    }

    /**
     * Wraps the given superstate; childState stays null until it is assigned.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
