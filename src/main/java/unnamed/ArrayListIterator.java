/*
 * Iterates a list either over an Object array or over one repeated value, chosen by the mode byte
 * each constructor sets. Mode 0 casts data to an array and returns the element at the cursor,
 * while mode 1 returns data itself and only moves the cursor. Bounds come from hasNext and
 * hasPrevious in the parent class, and a failed check calls throwNoSuchElement, with null returned
 * only if that call comes back.
 */
package unnamed;

public final class ArrayListIterator extends AbstractListIterator {
    public final byte mode;
    public final Object data;

    /**
     * Mode 0: both ints go straight to the parent constructor, which owns the index cursor that
     * next and previous move.
     */
    public ArrayListIterator(Object[] objArr, int i, int i2) {
        super(i, i2);
        this.mode = (byte) 0;
        this.data = objArr;
    }

    @Override
    public final Object next() {
        Object obj;
        switch (this.mode) {
            case (byte) 0:
                if (hasNext()) {
                    Object[] objArr = (Object[]) this.data;
                    int i = this.index;
                    // Post-increment: starting at index 0, the call returns objArr[0] and leaves
                    // index at 1.
                    this.index = i + 1;
                    return objArr[i];
                }
                InsetHeightListener.throwNoSuchElement();
                return null;
            default:
                if (hasNext()) {
                    // Only the cursor moves; the same stored object comes back on every step.
                    this.index++;
                    obj = this.data;
                } else {
                    InsetHeightListener.throwNoSuchElement();
                    obj = null;
                }
                return obj;
        }
    }

    @Override
    public final Object previous() {
        Object obj;
        switch (this.mode) {
            case (byte) 0:
                if (hasPrevious()) {
                    Object[] objArr = (Object[]) this.data;
                    // Pre-decrement: from index 3 the cursor drops to 2 and returns objArr[2], the
                    // element a preceding next returned.
                    int i = this.index - 1;
                    this.index = i;
                    return objArr[i];
                }
                InsetHeightListener.throwNoSuchElement();
                return null;
            default:
                if (hasPrevious()) {
                    this.index--;
                    obj = this.data;
                } else {
                    InsetHeightListener.throwNoSuchElement();
                    obj = null;
                }
                return obj;
        }
    }

    /**
     * Mode 1: passes a size of 1 to the parent, so the single value occupies one position.
     */
    public ArrayListIterator(int i, Object obj) {
        super(i, 1);
        this.mode = (byte) 1;
        this.data = obj;
    }
}
