/*
 * Kotlin Sequence that keeps an input character sequence, a limit and a match-finding function,
 * and gives all three to a DelimitedIterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class DelimitedSequence implements Sequence {
    public final CharSequence input;
    public final int limit;
    public final Function2 getNextMatch;

    public DelimitedSequence(CharSequence charSequence, int limit2, Function2 lambda2) {
        this.input = charSequence;
        this.limit = limit2;
        this.getNextMatch = lambda2;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator from this object's fields.
        return new DelimitedIterator(this);
    }
}
