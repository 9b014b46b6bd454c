package com.selvolor.reminder.clock;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(7);
    public Parcelable childState;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to ChildStateOwner's loader so the nested Parcelable's class
        // can be resolved.
        if (classLoader == null) {
            classLoader = ChildStateOwner.class.getClassLoader();
        }
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the read order in the constructor: base state first, then
        // childState.
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.childState, 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
