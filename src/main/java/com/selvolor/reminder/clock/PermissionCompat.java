package com.selvolor.reminder.clock;

import android.content.Context;

import androidx.core.content.ContextCompat;

// androidx.core.content.ContextCompat under the name the callers use.
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
