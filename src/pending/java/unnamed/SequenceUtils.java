package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceUtilsBase {
    public SequenceUtils() {
        super(0);
    }

    public static FilterSequence mapToIterable(final Sequence seq, final Function1 f) {
        MapSequence mapped = new MapSequence(seq, f);
        SvgValueScaler scale = new SvgValueScaler((byte) 8);
        return new FilterSequence(mapped, false, scale);
    }

    /**
     * Iterates the sequence once. Only two or more elements produce a new ArrayList. The empty and
     * single cases return other list types, so do not assume the result can be modified.
     */
    public static List toList(Sequence seq) {
        Iterator it = seq.iterator();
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
