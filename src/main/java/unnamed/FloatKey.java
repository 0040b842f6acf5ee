/*
 * Key whose instances all equal each other and share one constant hash code; loading the class
 * calls PriorityTable.get for indexes 0 through 4.
 */
package unnamed;

public final class FloatKey {
    static {
        PriorityTable.get(0);
        PriorityTable.get(1);
        PriorityTable.get(2);
        PriorityTable.get(3);
        PriorityTable.get(4);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FloatKey);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(-3.4028235E38f) + ((Float.floatToIntBits(-3.4028235E38f) - 2147452865) * 31);
    }
}
