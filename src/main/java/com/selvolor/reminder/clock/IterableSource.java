/*
 * Contract for any type that hands out a raw, untyped Iterator over its contents.
 */
package com.selvolor.reminder.clock;

import java.util.Iterator;

public interface IterableSource {
    Iterator iterator();
}
