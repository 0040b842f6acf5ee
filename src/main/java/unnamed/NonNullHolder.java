/*
 * Holder base subclass whose constructor rejects a null value by dereferencing it.
 */
package unnamed;

public final class NonNullHolder extends HolderBase {
    public final Object value;

    public NonNullHolder(Object value) {
        value.getClass();
        this.value = value;
    }
}
