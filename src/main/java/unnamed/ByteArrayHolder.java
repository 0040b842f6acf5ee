/*
 * Holds one mutable byte array reference that callers read and replace directly.
 */
package unnamed;

public final class ByteArrayHolder {
    public byte[] bytes;
}
