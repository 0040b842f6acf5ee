/*
 * Iterates over a ViewGroup's children by index, reading the child count live, and remove deletes
 * the child last returned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableIterator;

public final class ViewGroupIterator implements Iterator, KMutableIterator {
    public int position;
    final ViewGroup group;

    public ViewGroupIterator(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.group.getChildCount();
    }

    @Override
    public final void remove() {
        ViewGroup viewGroup = this.group;
        // Steps position back before removing so the child that shifts into that slot is not
        // skipped; with position 3, child 2 is removed and position becomes 2.
        int i = this.position - 1;
        this.position = i;
        viewGroup.removeViewAt(i);
    }

    @Override
    public final Object next() {
        View childAt = this.group.getChildAt(this.position);
        this.position++;
        if (childAt != null) {
            return childAt;
        }
        throw new IndexOutOfBoundsException();
    }
}
