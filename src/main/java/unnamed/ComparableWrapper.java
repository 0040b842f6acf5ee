/*
 * Restricts equality to other ComparableWrapper instances, then defers to BaseValue.
 */
package unnamed;

public final class ComparableWrapper extends BaseValue {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ComparableWrapper && super.equals(obj);
    }
}
