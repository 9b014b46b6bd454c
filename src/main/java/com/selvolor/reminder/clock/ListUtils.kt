/*
 * Returns a new, modifiable list holding the given items in order.
 */
package com.selvolor.reminder.clock

/** kotlin's mutableListOf. */
object ListUtils {
    @JvmStatic
    fun <T> toList(vararg items: T): MutableList<T> = mutableListOf(*items)
}
