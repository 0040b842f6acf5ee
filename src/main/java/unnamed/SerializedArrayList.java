/*
 * Serialized form of an immutable list. On deserialization, readResolve turns the stored element
 * array back into an ImmutableList.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedArrayList implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object[] elements;

    public SerializedArrayList(Object[] objArr) {
        this.elements = objArr;
    }

    public Object readResolve() {
        ImmutableListIterator immutableListIterator = ImmutableList.EMPTY;
        Object[] objArr = this.elements;
        if (objArr.length == 0) {
            return RegularImmutableList.EMPTY;
        }
        // Copies the array so the list does not share the deserialized one. An empty array yields
        // the shared EMPTY list, and a null element calls throwNullPointer with a message built
        // from its index.
        Object[] objArr2 = (Object[]) objArr.clone();
        int length = objArr2.length;
        for (int i = 0; i < length; i++) {
            if (objArr2[i] == null) {
                InsetHeightListener.throwNullPointer(LogUtils.concatInt(i, "at index "));
                return null;
            }
        }
        return ImmutableList.fromArray(objArr2, objArr2.length);
    }
}
