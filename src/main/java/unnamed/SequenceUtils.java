/*
 * Sequence helpers: a lazy map-then-filter, and a copy into a list whose kind depends on how many
 * elements there are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

public class SequenceUtils extends SequenceUtilsBase {
    public SequenceUtils() {
        super(0);
    }

    public static FilteringSequence mapToIterable(final Sequence seq, final Function1 f) {
        TransformingSequence mapped = new TransformingSequence(seq, f);
        SvgValueScaler scale = new SvgValueScaler((byte) 8);
        // With sendWhen false, FilteringSequence keeps only the mapped elements for which the
        // scaler predicate returns false; nothing runs until the result is iterated.
        return new FilteringSequence(mapped, false, scale);
    }

    public static List toList(Sequence seq) {
        Iterator it = seq.iterator();
        // Consumes the sequence once: zero elements return the shared empty list and one element a
        // single-item list, so an ArrayList is allocated only for two or more.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object first = it.next();
        if (!it.hasNext()) {
            return ListUtils.singletonList(first);
        }
        ArrayList list = new ArrayList();
        list.add(first);
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }
}
