package com.selvolor.reminder.clock;

import android.os.Parcel;
import android.os.Parcelable;

// androidx.browser's ICustomTabsService._Parcel.writeTypedObject, which is private there: writes a nullable Parcelable behind a presence flag.
public final class ParcelableWriter {
    private ParcelableWriter() {
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value != null) {
            // The flag must come first: the reader reads the int and only unparcels an object when
            // it is 1.
            parcel.writeInt(1);
            // Flags 0 write the object plainly, not as a return value.
            value.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
