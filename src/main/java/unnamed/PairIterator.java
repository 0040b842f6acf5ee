/*
 * Steps through an inherited array of alternating keys and values, two slots per call: mode 0
 * returns each key with its value as a ReadOnlyEntry, mode 1 only the key, and any other mode only
 * the value; next reads index and index + 1 directly, so the caller must first confirm an entry
 * remains.
 */
package unnamed;

public final class PairIterator extends IteratorNode {
    public final byte mode;

    public PairIterator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object next() {
        byte currentMode = this.mode;
        int startIndex = this.index;
        if (currentMode == 0) {
            this.index = startIndex + 2;
            return new ReadOnlyEntry(this.elements[startIndex], this.elements[startIndex + 1]);
        } else if (currentMode == 1) {
            this.index = startIndex + 2;
            return this.elements[startIndex];
        } else {
            this.index = startIndex + 2;
            return this.elements[startIndex + 1];
        }
    }
}
