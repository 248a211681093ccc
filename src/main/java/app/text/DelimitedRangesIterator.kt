/*
 * Splits a string into index ranges separated by the matches that getNextMatch returns as (index,
 * length) pairs. Each range runs from the end of the previous match to just before the next one,
 * and the last range runs to the end of the input. For "a,b" with a match at 1 of length 1, the
 * ranges are 0..0 and 2..2. A positive limit caps the count: with limit 1, the whole string 0..2
 * is the single range.
 */
package app.text

import java.util.NoSuchElementException

class DelimitedRangesIterator(input: DelimitedRangesSequence) : Iterator<IntRange> {
    private var counter: Int = 0
    private var nextItem: IntRange? = null
    /**
     * startIndex is clamped into 0..length, and both searching and the first range begin there.
     */
    private var nextSearchIndex: Int = input.startIndex.coerceIn(0, input.input.length)
    private val input: DelimitedRangesSequence = input
    private var nextState: Int = -1
    private var nextStartIndex: Int = nextSearchIndex

    override fun hasNext(): Boolean {
        if (nextState == -1) {
            computeNext()
        }
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) {
            computeNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }

    private fun computeNext() {
        // A negative search index means the final range has already been emitted.
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }

        val localLimit = input.limit
        // The counter advances only when limit is positive, because of short-circuiting; a search
        // index past the length, left by an empty match at the end, still yields a trailing range.
        if (localLimit > 0 && ++counter >= localLimit || nextSearchIndex > input.input.length) {
            nextItem = nextStartIndex..input.input.lastIndex
            nextSearchIndex = -1
        } else {
            val match = input.getNextMatch(input.input, nextSearchIndex)
            if (match == null) {
                nextItem = nextStartIndex..input.input.lastIndex
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                nextItem = nextStartIndex until index
                nextStartIndex = index + length
                // An empty match must still advance the search position.
                nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0
            }
        }
        nextState = 1
    }
}
