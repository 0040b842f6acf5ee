package unnamed;

/**
 * Bounds checks for reads into byte arrays.
 */
public final class SourceUtils {
    private SourceUtils() {
    }

    /**
     * Throws unless offset and byteCount describe a range inside an array of the given size.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
