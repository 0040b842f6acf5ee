/*
 * Splits input lazily into IntRange pieces: calcNext asks getNextMatch for the next delimiter from
 * nextSearchIndex and yields the text before it. hasNext and next share nextState, so calcNext
 * runs once per element however the two calls are mixed. A null match or the limit ends the
 * sequence with a last range up to the input's end, and nextSearchIndex -1 then marks it
 * exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;

/**
 * Iterator of a DelimitedSequence: yields the ranges of input between the matches that
 * getNextMatch finds, starting at index 0. With a positive limit, at most limit ranges are
 * returned and the last one runs to the end of the input.
 */
public final class DelimitedIterator implements Iterator<IntRange> {
    public final DelimitedSequence sequence;
    // -1 unknown, 0 done, 1 has next
    private int nextState = -1;
    private int currentStartIndex;
    private int nextSearchIndex;
    private IntRange nextItem;
    private int counter;

    public DelimitedIterator(DelimitedSequence sequence) {
        this.sequence = sequence;
        this.currentStartIndex = 0;
        this.nextSearchIndex = 0;
    }

    private void calcNext() {
        CharSequence input = sequence.input;
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        int limit = sequence.limit;
        // counter counts the ranges handed out; with limit 2 the second call returns the rest of
        // the input without searching.
        if ((limit > 0 && ++counter >= limit) || nextSearchIndex > input.length()) {
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            Pair match = (Pair) sequence.getNextMatch.invoke(input, nextSearchIndex);
            if (match == null) {
                // After a trailing delimiter, "a," with match (1,1), and no further match, this
                // gives the empty range 2..1.
                nextItem = new IntRange(currentStartIndex, input.length() - 1);
                nextSearchIndex = -1;
            } else {
                int index = ((Number) match.getFirst()).intValue();
                int length = ((Number) match.getSecond()).intValue();
                // For "a,b" and a match (1,1) this yields 0..0, and the next piece starts at 2.
                nextItem = new IntRange(currentStartIndex, index - 1);
                currentStartIndex = index + length;
                // An empty match would be found again at the same index, so the search moves one
                // past it while the range start stays put.
                nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
            }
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
    public IntRange next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        // The cached item is cleared and the state reset to unknown, so the next hasNext or next
        // computes a fresh item.
        nextItem = null;
        nextState = -1;
        return result;
    }
}
