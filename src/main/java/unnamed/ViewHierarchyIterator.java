/*
 * Read-only iterator with two modes chosen by the constructor. Kind 0 maps each element of a
 * sequence through the buffer's transform function as it is read. Kind 1 walks a view tree depth
 * first in pre-order, keeping a stack of parent iterators in source: next descends into groups
 * that have items and climbs back when the current level runs out, so hasNext only needs to check
 * the current iterator.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * An iterator that either maps the items of a sequence or walks a view hierarchy depth-first.
 */
public final class ViewHierarchyIterator implements Iterator, KMappedMarker {
    public final byte kind;
    public final Object source;
    public Iterator iterator;

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((Function1) ((SequenceBuffer) this.source).transform).invoke(this.iterator.next());
            default:
                Object item = this.iterator.next();
                ArrayList hierarchy = (ArrayList) this.source;
                View currentView = (View) item;
                Iterator viewIterator = null;
                ViewGroup currentViewGroup = currentView instanceof ViewGroup ? (ViewGroup) currentView : null;
                if (currentViewGroup != null) {
                    viewIterator = new ViewGroupIterator(currentViewGroup);
                }
                // A group whose iterator has nothing to give is treated like a leaf.
                if (viewIterator != null && viewIterator.hasNext()) {
                    // The parent-level iterator is saved on the stack so the walk can resume there
                    // after this group's children.
                    hierarchy.add(this.iterator);
                    this.iterator = viewIterator;
                } else {
                    // Climb back up until an ancestor iterator still has items.
                    while (!this.iterator.hasNext() && !hierarchy.isEmpty()) {
                        this.iterator = (Iterator) CollectionsKt.last(hierarchy);
                        {
                            if (hierarchy.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            hierarchy.remove(hierarchy.size() - 1);
                        }
                    }
                }
                // Example: with a root iterator over [A, B] where A holds a1, A is returned and
                // the walk descends; a1 is returned and A's level is exhausted, so the root
                // iterator is restored; B is returned, the root is exhausted with an empty stack,
                // and hasNext is then false.
                return item;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ViewHierarchyIterator(SequenceBuffer sequenceBuffer) {
        this.kind = 0;
        this.source = sequenceBuffer;
        this.iterator = ((Sequence) sequenceBuffer.sequence).iterator();
    }

    public ViewHierarchyIterator(ViewGroupIterator rootIterator) {
        this.kind = 1;
        this.source = new ArrayList<>();
        this.iterator = rootIterator;
    }
}
