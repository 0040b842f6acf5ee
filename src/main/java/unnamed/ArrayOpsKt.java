/*
 * Static helpers that copy or fill ranges of int, byte, long and Object arrays through
 * System.arraycopy, Arrays.copyOfRange and Arrays.fill. Each copy moves the half-open range
 * [startIndex, endIndex) into the destination at destinationOffset, but the argument order differs
 * per element type, so callers must match each signature exactly. The $default variants fill in
 * omitted arguments from a bit mask before delegating.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.coroutines.internal.Symbol;

public class ArrayOpsKt extends LegacyStub {
    public ArrayOpsKt() {
        super(0);
    }

    /**
     * Copies endIndex - startIndex elements; e.g. startIndex 2, endIndex 5 and offset 0 move
     * source[2..4] into destination[0..2].
     */
    public static void copyInts(int destinationOffset, int startIndex, int[] source, int[] destination, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyBytes(byte[] source, int destinationOffset, byte[] destination, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyLongs(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjects(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Always copies from index 0 to offset 0; mask bit 8 replaces endIndex with source.length, so
     * mask 8 copies the whole source.
     */
    public static void copyIntsTo$default(int endIndex, int mask, int[] source, int[] destination) {
        copyInts(0, 0, source, destination, (mask & 8) != 0 ? source.length : endIndex);
    }

    /**
     * Mask bit 4 forces startIndex to 0 and bit 8 forces endIndex to source.length, so mask 12
     * copies all of source to index 0.
     */
    public static void copyObjectsRange$default(Object[] source, Object[] destination, int startIndex, int endIndex, int mask) {
        copyObjects(source, destination, 0, (mask & 4) != 0 ? 0 : startIndex, (mask & 8) != 0 ? source.length : endIndex);
    }

    /**
     * The end bound goes through ArrayChecks.checkToIndex against the array length before a new
     * array of length toIndex - fromIndex is built.
     */
    public static byte[] copyBytesRange(byte[] bArr, int fromIndex, int toIndex) {
        ArrayChecks.checkToIndex(toIndex, bArr.length);
        return Arrays.copyOfRange(bArr, fromIndex, toIndex);
    }

    public static Object[] copyOfRangeObjects(Object[] objArr, int fromIndex, int toIndex) {
        ArrayChecks.checkToIndex(toIndex, objArr.length);
        return Arrays.copyOfRange(objArr, fromIndex, toIndex);
    }

    public static void fillObjects(int fromIndex, int toIndex, Object obj, Object[] objArr) {
        Arrays.fill(objArr, fromIndex, toIndex, obj);
    }

    public static void fillWithSymbol(Object[] objArr, Symbol symbol) {
        fillObjects(0, objArr.length, symbol, objArr);
    }

    public ArrayOpsKt(int ignored) {
        super(0);
    }
}
