package unnamed;

/**
 * A byte sequence held in one piece (ArrayByteSequence). hash caches hashCode; 0 means it has not
 * been computed yet.
 */
public abstract class ByteSequence extends WrappedIterable {
    private static final long serialVersionUID = 1L;

    /** The empty sequence. */
    public static final ArrayByteSequence EMPTY = new ArrayByteSequence(new byte[0]);

    protected int hash = 0;

    /** Like byteAt, without the bounds check. */
    public abstract byte internalByteAt(int index);

    /** Copies the first numberToCopy bytes into target from index 0. */
    public abstract void copyTo(byte[] target, int numberToCopy);

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            final int size = size();
            h = size;
            for (int i = 0; i < size; i++) {
                h = h * 31 + internalByteAt(i);
            }
            // 0 is kept for "not computed", so a computed 0 is stored as 1.
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }
}
