/*
 * Presents an enum array as a read-only list, using each constant's ordinal as its index. A lookup
 * only checks whether the slot at an object's ordinal holds that same constant, so membership and
 * index queries take constant time. Serialization writes an EnumValuesProxy in place of this list,
 * and reading this class directly always fails.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EnumBackedList extends ReadOnlyList implements ExtendedList, Serializable {
    public final Enum[] values;

    public EnumBackedList(Enum[] values) {
        super();
        this.values = values;
    }

    @Override
    public final Object get(int i) {
        Enum[] enumArr = this.values;
        int length = enumArr.length;
        ReadOnlyList.checkElementIndex(i, length);
        return enumArr[i];
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) obj;
        Enum[] enumArr = this.values;
        // getOrNull gives null when the ordinal is past the end of the array. So a constant whose
        // ordinal has no slot, or whose slot holds a different object, gives false.
        return ((Enum) kotlin.collections.ArraysKt.getOrNull(enumArr, entry.ordinal())) == entry;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) obj;
        int ordinal = entry.ordinal();
        Enum[] enumArr = this.values;
        return (((Enum) kotlin.collections.ArraysKt.getOrNull(enumArr, ordinal)) != entry ? -1 : ordinal);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) obj;
        int ordinal = entry.ordinal();
        Enum[] enumArr = this.values;
        // Returns the same as indexOf, because only the slot at the ordinal is checked.
        return (((Enum) kotlin.collections.ArraysKt.getOrNull(enumArr, ordinal)) != entry ? -1 : ordinal);
    }

    @Override
    public int getSize() {
        return values.length;
    }

    private final Object writeReplace() {
        // Serialization stores the proxy instead of this list, which is why readObject below
        // rejects direct input.
        return new EnumValuesProxy(values);
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
}
