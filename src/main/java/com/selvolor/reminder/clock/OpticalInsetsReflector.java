/*
 * Resolves once, in a static initializer, the method and the four fields needed to read a
 * Drawable's optical insets through reflection, and keeps them in static fields for later callers.
 */
package com.selvolor.reminder.clock;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up Drawable#getOpticalInsets and the fields of android.graphics.Insets reflectively.
 * If any lookup fails, every member stays null and {@link #available} is false.
 */
public abstract class OpticalInsetsReflector {
    public static boolean available;
    public static Field bottomField;
    public static Field leftField;
    public static Method opticalInsetsMethod;
    public static Field rightField;
    public static Field topField;

    static {
        Method method;
        Field left;
        Field top;
        Field right;
        Field bottom;
        boolean found;
        // All six lookups share one try, so one missing class, method or field fails the whole
        // set; getMethod and getField find only public members.
        try {
            Class<?> insetsType = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets");
            left = insetsType.getField("left");
            top = insetsType.getField("top");
            right = insetsType.getField("right");
            bottom = insetsType.getField("bottom");
            found = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException unused) {
            method = null;
            left = null;
            top = null;
            right = null;
            bottom = null;
            found = false;
        }
        // Results are held in locals and copied out together, so the statics are either all set or
        // all null.
        if (found) {
            opticalInsetsMethod = method;
            leftField = left;
            topField = top;
            rightField = right;
            bottomField = bottom;
        } else {
            opticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
        }
        available = found;
    }
}
