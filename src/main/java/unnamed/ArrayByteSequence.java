package unnamed;

/**
 * Byte sequence backed directly by a whole array, starting at offset 0.
 */
public class ArrayByteSequence
        extends ByteSequence
{
    private static final long serialVersionUID = 1L;
    /**
     * The underlying raw {@code byte} array.
     */
    public final byte[] value;

    /**
     * Construct a new {@code ArrayByteSequence} around the given bytes.
     *
     * @param bytes the data content of this sequence
     */
    public ArrayByteSequence(final byte[] bytes) {
        // A hash of 0 means not yet computed. equals compares hashes only when both are nonzero.
        hash = 0;
        if (bytes == null) {
            throw new NullPointerException();
        }
        // The array is kept, not copied, so later writes by the caller change this sequence.
        this.value = bytes;
    }

    @Override
    public byte byteAt(final int index) {
        // An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
        return value[index];
    }

    @Override
    public byte internalByteAt(final int index) {
        return value[index];
    }

    @Override
    public int size() {
        return value.length;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        // Any ProtoField of the same size can compare equal, not only this class. Two empty ones
        // always do.
        if (!(other instanceof ProtoField)) {
            return false;
        }
        if (size() != ((ProtoField) other).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }

        if (other instanceof ArrayByteSequence) {
            final ArrayByteSequence otherAsLiteral = (ArrayByteSequence) other;
            // If we know the hash codes and they are not equal, we know the byte
            // sequences are not equal.
            final int thisHash = hash;
            final int thatHash = otherAsLiteral.hash;
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
                return false;
            }
            final int length = size();
            if (length > otherAsLiteral.size()) {
                throw new IllegalArgumentException(
                        "Length too large: " + length + size());
            }
            if (length > otherAsLiteral.size()) {
                throw new IllegalArgumentException(
                        "Ran off end of other: 0, " + length + ", " + otherAsLiteral.size());
            }

            byte[] thisBytes = value;
            byte[] otherBytes = otherAsLiteral.value;
            // Each side is read from its own getOffsetIntoBytes, so a subclass with another offset
            // compares its own window.
            int thisLimit = getOffsetIntoBytes() + length;
            for (int thisIndex = getOffsetIntoBytes(), otherIndex = otherAsLiteral.getOffsetIntoBytes();
                 (thisIndex < thisLimit); ++thisIndex, ++otherIndex) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
            }

            return true;
        } else {
            // Other sequence types decide equality themselves, so the result matches
            // other.equals(this).
            return other.equals(this);
        }
    }

    /*
     * Return the offset in the underlying byte[] that the first element of this sequence appears in.
     */
    public int getOffsetIntoBytes() {
        return 0;
    }

    @Override
    public void copyTo(byte[] target, int numberToCopy) {
        // Copies the first numberToCopy bytes. If either array is shorter than that, arraycopy
        // throws IndexOutOfBoundsException.
        System.arraycopy(value, 0, target, 0, numberToCopy);
    }
}
