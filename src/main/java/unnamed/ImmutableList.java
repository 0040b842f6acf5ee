/*
 * Read-only List base whose subclasses supply size and get. Every mutator throws
 * UnsupportedOperationException. Search, equality and hashing are built from index access, and
 * contains goes through indexOf. subList and listIterator return shared empty instances or views
 * over this list. Serialization swaps the list for a SerializedArrayList through writeReplace, and
 * a direct readObject is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends BaseImmutableCollection implements List, RandomAccess {
    @Override
    public int copyIntoArray(Object[] object) {
        int a = this.size();
        for (int z = 0; z < a; ++z) {
            object[z] = this.get(z);
        }
        return a;
    }

    @Override
    public final void add(int n, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int n, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        // Since indexOf returns -1 for null, contains(null) is false.
        if (this.indexOf(object) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another List can be equal, even when the other collection holds the same elements.
        if (!(object instanceof List)) {
            return false;
        }
        List other = (List) object;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        // A RandomAccess list is compared by index, without iterators. Elements match when they
        // are the same reference or when this list's element equals the other's, so a null matches
        // only a null.
        if (other instanceof RandomAccess) {
            int a = 0;
            while (a < size) {
                Object object3 = this.get(a);
                Object object4 = other.get(a);
                if (object3 != object4 && (object3 == null || !object3.equals(object4))) {
                    return false;
                }
                ++a;
            }
            return true;
        }
        // Sequential lists are walked with two iterators, and the result is true only when both
        // run out together.
        Iterator iterator = this.iterator();
        Iterator otherIterator = other.iterator();
        do {
            if (!iterator.hasNext()) return !otherIterator.hasNext();
            if (!otherIterator.hasNext()) {
                return false;
            }
            Object object5 = iterator.next();
            Object object6 = otherIterator.next();
            if (object5 == object6) continue;
            if (object5 != null && object5.equals(object6)) continue;
            return false;
        } while (true);
    }

    public static RegularImmutableList fromArray(Object[] objectArray, int n) {
        // A count of 0 returns the shared EMPTY list instead of a new object; otherwise the array
        // and count are handed to RegularImmutableList.
        if (n == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(objectArray, n);
    }

    @Override
    public final int hashCode() {
        int n = this.size();
        // Follows the List hashCode rule: h = 31 * h + element hash, starting from 1. For example,
        // one element with hash 5 gives 31 + 5 = 36. Elements are assumed non-null, since hashCode
        // is called on each.
        int object = 1;
        int n2 = 0;
        while (n2 < n) {
            object = (object = object * 31) + this.get(n2).hashCode();
            ++n2;
        }
        return object;
    }

    @Override
    public final int indexOf(Object object) {
        // A null search returns -1 without scanning.
        if (object == null) {
            return -1;
        }
        int n = this.size();
        int object2 = 0;
        while (object2 < n) {
            if (object.equals(this.get(object2))) {
                return object2;
            }
            ++object2;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        // Scans from the last index down, so the highest matching index is returned.
        int object2 = this.size() - 1;
        while (object2 >= 0) {
            if (object.equals(this.get(object2))) {
                return object2;
            }
            --object2;
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int n) {
        // n is checked against size() by Checks2.checkPositionIndex before any iterator is made.
        Checks2.checkPositionIndex(n, this.size());
        // An empty list always gets the shared EMPTY iterator, which is built over
        // RegularImmutableList.EMPTY at position 0.
        if (this.isEmpty()) {
            return EMPTY;
        }
        return new ImmutableListIterator(this, n);
    }

    @Override
    public final Object remove(int n) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int n, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int n, int n2) {
        // The range is checked first, so length == size() can only mean the whole list, and then
        // this list itself is returned. Example: subList(2, 5) on a list of 10 gives a
        // SubImmutableList with offset 2 and length 3.
        Checks2.checkFromToIndex(n, n2, this.size());
        int length = n2 - n;
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubImmutableList(this, n, length);
    }

    @Override
    public Object writeReplace() {
        // Serialized as a SerializedArrayList holding the elements from toArray.
        return new SerializedArrayList(this.toArray(BaseImmutableCollection.EMPTY_ARRAY));
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Direct deserialization is refused; only the replacement form written by writeReplace is
        // accepted.
        throw new InvalidObjectException("Use SerializedForm");
    }

    private static final long serialVersionUID = -889275714L;

    public static final ImmutableListIterator EMPTY = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);
}
