/*
 * Holds an editable copy of a LinkedSetState. Edits go to a MapSource built from the state's map,
 * while first and last track the ends. snapshot() turns the edits back into a state.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Insertion-ordered set: each element maps to Links naming its previous and next element, first
 * and last mark the ends, and NONE means no neighbour.
 */
public final class LinkedValueSet extends BaseCollection implements Collection {
    /**
     * Marks a missing neighbour.
     */
    private static final Object NONE = new Object();


    public LinkedSetState head;

    public Object first;

    public Object last;

    public final MapSource map;

    public LinkedValueSet(LinkedSetState state) {
        super(0);
        this.head = state;
        this.first = state.first;
        this.last = state.last;
        this.map = new MapSource(state.map);
    }


    public final LinkedSetState snapshot() {
        LinkMap built = this.map.build();
        // This is an identity comparison. When build returns the same map the state already holds,
        // the existing head is reused instead of a new state being created.
        if (built != this.head.map) {
            this.head = new LinkedSetState(this.first, this.last, built);
        }
        return this.head;
    }

    @Override
    public final boolean add(Object element) {

        // A duplicate returns false and leaves the order unchanged.
        if (!this.map.containsKey(element)) {
            if (isEmpty()) {
                this.first = element;
                this.last = element;
                this.map.put(element, new Links());
            } else {
                Object last = this.last;

                Links lastLinks = (Links) this.map.get(last);

                // The old last element keeps its previous neighbour and gets element as its next.
                // Links values are replaced rather than changed in place.
                this.map.put(last, new Links(lastLinks.previous, element));
                this.map.put(element, new Links(this.last));
                this.last = element;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.map.clear();
        // Both ends become NONE, the marker for having no neighbour.
        this.first = this.last = NONE;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        return new LinkedValueSetIterator(this);
    }

    @Override
    public final boolean remove(Object element) {
        // For example, removing b from a, b, c rewrites a's Links to (previous of a, c) and c's
        // Links to (a, next of c). Removing a instead just moves first to b.
        Links removedLinks = (Links) this.map.remove(element);
        if (removedLinks == null) {
            return false;
        }

        Object next = removedLinks.next;
        Object prev = removedLinks.previous;

        if (prev != NONE) {
            Links prevLinks = (Links) this.map.get(prev);

            this.map.put(prev, new Links(prevLinks.previous, next));
        } else {
            this.first = next;
        }

        if (next != NONE) {
            Links nextLinks = (Links) this.map.get(next);
            this.map.put(next, new Links(prev, nextLinks.next));
        } else {
            this.last = prev;
        }
        return true;
    }
}
