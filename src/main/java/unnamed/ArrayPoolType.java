/*
 * Describes a pooled array kind by its type byte: 0 means byte arrays with 1-byte elements, and
 * any other value means int arrays with 4-byte elements.
 */
package unnamed;

public final class ArrayPoolType {
    public final byte type;

    public ArrayPoolType(byte type) {
        this.type = type;
    }

    public int getLength(Object array) {
        if (this.type == 0) {
            return ((byte[]) array).length;
        }
        return ((int[]) array).length;
    }

    public int getElementSize() {
        return this.type == 0 ? 1 : 4;
    }

    public String getName() {
        return this.type == 0 ? "ByteArrayPool" : "IntegerArrayPool";
    }
}
