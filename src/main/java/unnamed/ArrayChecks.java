package unnamed;

/**
 * Base of the array helper classes; checks the bounds of array ranges.
 */
public class ArrayChecks {
    /**
     * The argument only tells this constructor apart; it is not kept.
     */
    public ArrayChecks(int unused) {
    }

    /**
     * Throws when toIndex lies past the end of an array of the given size.
     */
    public static void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
