/*
 * Holds two static arrays of integer attribute IDs, listed in a fixed order.
 */
package com.selvolor.reminder.clock;

public abstract class StyleableAttributes {
    public static final int[] firstAttrs = {2130903674, 2130904159};
    public static final int[] secondAttrs = {16842931, 2130903686, 2130903687, 2130903688, 2130903737, 2130903747, 2130903748};
}
