package unnamed;

/**
 * An immutable sequence of bytes, as a bytes field of a protobuf message holds it.
 */
public abstract class ProtoField {

    public abstract int size();

    /**
     * The byte at index, 0 to size() - 1.
     */
    public abstract byte byteAt(int index);
}
