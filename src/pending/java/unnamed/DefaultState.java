/*
 * Runs once when the class loads. It builds a SparseStateTable from empty arrays with first
 * argument -1, then a second table with first argument 0 from copies of the first table's arrays.
 * Last, it registers the values 1 to 4 with PriorityTable, in ascending order.
 */
package unnamed;

import java.util.Arrays;

public abstract class DefaultState {

    public static final int DEFAULT_INDEX = 0;

    static {
        // Builds an empty table, then a second one from resized copies of its arrays
        int[] keyOffsets = new int[0];
        ArrayEntry[] elements = new ArrayEntry[0];
        long[] partialMasks = new long[0];
        SparseStateTable defaultSpq = new SparseStateTable(
                -1,
                keyOffsets,
                elements,
                partialMasks,
                new String[0],
                new ListenerEntry[0]
        );

        // Each capacity equals its source length, since an array length is never negative. The
        // copies therefore keep every element, and each fill covers the empty range from length to
        // capacity. With these empty sources, every copy has length zero.
        int keyCount = keyOffsets.length;
        int keyCapacity = Math.max(0, keyCount);
        int[] copiedKeyOffsets = Arrays.copyOf(keyOffsets, keyCapacity);
        Arrays.fill(copiedKeyOffsets, keyCount, keyCapacity, 0);
        int maskCount = partialMasks.length;
        int maskCapacity = Math.max(0, maskCount);
        long[] copiedMasks = Arrays.copyOf(partialMasks, maskCapacity);
        Arrays.fill(copiedMasks, maskCount, maskCapacity, -9223372036854775807L);
        ArrayEntry[] copiedElements = Arrays.copyOf(elements, 0);
        String[] copiedPaths = Arrays.copyOf(defaultSpq.elementPaths, 0);
        // The paths and listeners are read back from the first table rather than from the local
        // arrays.
        ListenerEntry[] listeners = defaultSpq.listeners;
        ListenerEntry[] copiedListeners = Arrays.copyOf(listeners, Math.max(0, listeners.length));
        new SparseStateTable(
                0,
                copiedKeyOffsets,
                copiedElements,
                copiedMasks,
                copiedPaths,
                copiedListeners
        );

        PriorityTable.register(1);
        PriorityTable.register(2);
        PriorityTable.register(3);
        PriorityTable.register(4);
    }
}
