package com.selvolor.reminder.clock;

import android.content.res.TypedArray;

// ConstraintSet.lookupID (private upstream): a resource id, or else the plain int value.
public final class ResourceIds {
    private ResourceIds() {
    }

    public static int lookup(TypedArray a, int index, int def) {
        int ret = a.getResourceId(index, def);
        // ret is -1 only when there is no resource and def is -1. Then the attribute is read as a
        // plain int, which also falls back to -1.
        if (ret == -1) {
            ret = a.getInt(index, -1);
        }
        return ret;
    }
}
