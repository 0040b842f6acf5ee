package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * A sequence whose elements are those of another sequence passed through transform, read lazily
 * by ViewHierarchyIterator.
 */
public final class SequenceBuffer implements Sequence {
    public final Object sequence;
    public final Object transform;

    public SequenceBuffer(Sequence sequence, Function1 transform) {
        this.sequence = sequence;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new ViewHierarchyIterator(this);
    }
}
