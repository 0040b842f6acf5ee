/*
 * Wraps a value, and the getClass call rejects null with NullPointerException.
 */
package unnamed;

public final class NonNullValue extends ValueBase {
    public final Object value;

    public NonNullValue(Object value) {
        super();
        value.getClass();
        this.value = value;
    }
}
