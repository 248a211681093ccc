/*
 * Iterates one of two sequence kinds, chosen by the constructor used. A generator sequence calls
 * seedFunction once, then nextFunction on each previous item, and ends at the first null. A
 * constrained sequence discards items until minCount elements have been consumed, then yields
 * items while fewer than maxCount have been consumed. For example, minCount 2 and maxCount 5 yield
 * the items at indexes 2, 3 and 4.
 */
package app.sequence

import java.util.NoSuchElementException

// kind 0 walks a GeneratorSequence, kind 1 walks the index window of a ConstrainedSequence.
class GeneratorSequenceIterator<T : Any> private constructor(
    private val kind: Int,
    private val source: Any
) : Iterator<T> {
    constructor(sequence: ConstrainedSequence<T>) : this(1, sequence) {
        // The underlying iterator is created at construction, but skipping waits for the first
        // hasNext or next.
        iterator = sequence.sequence.iterator()
    }

    constructor(generator: GeneratorSequence<T>) : this(0, generator) {
        // -2 makes the first computeNext call the seed instead of nextFunction.
        state = -2
    }

    // kind 0: -2 before the seed, -1 next item not computed yet, 0 exhausted, 1 item ready.
    // kind 1: number of elements already consumed from the underlying iterator.
    private var state: Int = 0
    private var nextItem: T? = null
    private var iterator: Iterator<T>? = null

    /**
     * hasNext computes at most one item ahead; once state is 1 or 0, further calls do not invoke
     * the generator again.
     */
    override fun hasNext(): Boolean = if (kind == 0) {
        if (state < 0) {
            computeNext()
        }
        state == 1
    } else {
        skipToStart()
        val constrained = source as ConstrainedSequence<T>
        if (state < constrained.maxCount) {
            iterator!!.hasNext()
        } else {
            false
        }
    }

    override fun next(): T = if (kind == 0) {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextItem as T
        // nextItem still holds the returned item, so the next computeNext passes it to
        // nextFunction.
        state = -1
        result
    } else {
        skipToStart()
        val constrained = source as ConstrainedSequence<T>
        if (state < constrained.maxCount) {
            state++
            iterator!!.next()
        } else {
            throw NoSuchElementException()
        }
    }

    private fun computeNext() {
        val generator: GeneratorSequence<T> = source as GeneratorSequence<T>
        val item = if (state == -2) generator.seedFunction() else generator.nextFunction(nextItem!!)
        nextItem = item
        // A null item sets state 0, which is permanent because computeNext runs only while state
        // is negative.
        state = if (item == null) 0 else 1
    }

    private fun skipToStart() {
        val constrained: ConstrainedSequence<T> = source as ConstrainedSequence<T>
        // If the source holds fewer than minCount items, skipping stops early and hasNext then
        // reports false.
        while (state < constrained.minCount && iterator!!.hasNext()) {
            iterator!!.next()
            state++
        }
    }
}
