/*
 * Holds one static int array, ATTRIBUTES, with twelve values in a fixed order.
 */
package com.selvolor.reminder.clock;

public abstract class ThemeAttrs {
    public static final int[] ATTRIBUTES = {16842948, 16842987, 16842993, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903685, 2130904050, 2130904129, 2130904140};
}
