/*
 * Iterates a chain of values where each one comes from sequence.getNextValue applied to the
 * previous, starting from a random seed; it looks one item ahead and stops at the first null.
 */
package com.selvolor.reminder.clock

import java.util.NoSuchElementException
import kotlin.random.Random

internal class SequenceIterator(val sequence: IterableAdapter) : Iterator<Any> {
    // -2: not started, -1: item handed out, 0: exhausted, 1: item ready
    var nextState = -2
    var peekedItem: Any? = null

    fun computeNext() {
        // The seed lies between 65536 and 2147483647 inclusive.
        val item = if (nextState == -2) Random.nextInt(2147418112) + 65536
        else sequence.getNextValue(peekedItem!!)

        peekedItem = item
        nextState = if (item == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) computeNext()
        return nextState == 1
    }

    override fun next(): Any {
        if (nextState < 0) computeNext()
        if (nextState == 0) throw NoSuchElementException()

        val item = peekedItem as Any
        nextState = -1

        return item
    }
}
