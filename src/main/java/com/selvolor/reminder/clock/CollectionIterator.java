/*
 * Splits a string lazily into index ranges that lie between delimiter matches. hasNext and next
 * both call calcNext only when nextState says nothing is pending, so repeated hasNext calls do not
 * advance. Each match ends the current range and starts the next one right after the match. Once
 * no match is left, the rest of the string becomes the final range.
 */
package com.selvolor.reminder.clock;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

// kotlin.text's DelimitedRangesSequence iterator (private upstream): the ranges of a type-0 MultiIterable's
// input string between the matches that its transform (input, searchIndex) -> Pair(index, length) finds.
public final class CollectionIterator implements Iterator, KMappedMarker {
    public final MultiIterable sequence;
    // -1: compute next, 0: done, 1: item ready
    public int nextState = -1;
    public int currentStartIndex;
    public int nextSearchIndex;
    /**
     * The range found by calcNext and held until next hands it out.
     */
    public IntRange nextItem;

    public CollectionIterator(MultiIterable sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        CharSequence input = (CharSequence) sequence.source;
        // A negative index means the final range has already been produced.
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        // A search index past the end cannot match, which leads to the tail range.
        Pair match = nextSearchIndex > input.length() ? null
                : (Pair) ((Function2) sequence.transform).invoke(input, nextSearchIndex);
        if (match == null) {
            // The last range. For "a,b" after the comma, it is 2..2.
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = (Integer) match.getFirst();
            int length = (Integer) match.getSecond();
            // until leaves out the match. For "a,b" with a match at 1 of length 1, the range is
            // 0..0 and the next range starts at 2.
            nextItem = RangesKt.until(currentStartIndex, index);
            currentStartIndex = index + length;
            // After a zero-length match, the search moves one step forward so the same spot is not
            // matched again forever.
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        // Clearing the state makes the next hasNext or next compute a fresh range.
        nextState = -1;
        return result;
    }
}
