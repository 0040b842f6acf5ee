package unnamed;

/**
 * ImmutableList backed by the first size slots of an array; the array is not copied, so callers
 * hand over one nobody else writes (SerializedArrayList passes a clone).
 */
public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(EMPTY_ARRAY, 0);

    public final transient Object[] array;
    public final transient int size;

    public RegularImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        System.arraycopy(this.array, 0, dst, 0, this.size);
        return this.size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + this.size);
        }
        return this.array[index];
    }

    @Override
    public int size() {
        return this.size;
    }
}
