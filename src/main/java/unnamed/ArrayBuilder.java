/*
 * Collects id/value pairs for four value types in parallel arrays, with one id array, one value
 * array and one used-slot count per type. Each add method appends at its count position and grows
 * both arrays of the pair together, so they always have the same length. A repeated id is appended
 * again, not replaced. The arrays are public and usually longer than the count, so readers must
 * stop at the matching count.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayBuilder {
    /**
     * Every array starts with one slot. Doubling then gives 1, 2, 4, 8 slots as pairs arrive.
     */
    public int[] boolIndices = new int[1];
    public boolean[] boolValues = new boolean[1];
    public int boolCount;

    /**
     * addFloat takes the value before the id, unlike the other three add methods.
     */
    public int[] floatIndices = new int[1];
    public float[] floatValues = new float[1];
    public int floatCount;

    public int[] intIndices = new int[1];
    public int[] intValues = new int[1];
    public int intCount;

    public int[] stringIndices = new int[1];
    public String[] stringValues = new String[1];
    public int stringCount;

    // ---------- float ----------
    public final void addFloat(float value, int id) {
        // Grows only when full. With 4 floats in 4 slots, the fifth call copies both arrays to 8
        // slots before writing.
        if (floatCount >= floatIndices.length) {
            floatIndices = Arrays.copyOf(floatIndices, floatIndices.length * 2);
            floatValues = Arrays.copyOf(floatValues, floatValues.length * 2);
        }
        floatIndices[floatCount] = id;
        floatValues[floatCount++] = value;
    }

    // ---------- int ----------
    public final void addInt(int id, int value) {
        if (intCount >= intIndices.length) {
            intIndices = Arrays.copyOf(intIndices, intIndices.length * 2);
            intValues = Arrays.copyOf(intValues, intValues.length * 2);
        }
        intIndices[intCount] = id;
        intValues[intCount++] = value;
    }

    // ---------- String ----------
    public final void addString(int id, String value) {
        if (stringCount >= stringIndices.length) {
            stringIndices = Arrays.copyOf(stringIndices, stringIndices.length * 2);
            stringValues = Arrays.copyOf(stringValues, stringValues.length * 2);
        }
        stringIndices[stringCount] = id;
        stringValues[stringCount++] = value;
    }

    // ---------- boolean ----------
    public final void addBoolean(int id, boolean value) {
        if (boolCount >= boolIndices.length) {
            boolIndices = Arrays.copyOf(boolIndices, boolIndices.length * 2);
            boolValues = Arrays.copyOf(boolValues, boolValues.length * 2);
        }
        boolIndices[boolCount] = id;
        boolValues[boolCount++] = value;
    }
}
