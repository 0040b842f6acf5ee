/*
 * Mutable serializable holder for one int that prints as that number; both constructors leave the
 * value at zero.
 */
package unnamed;

import java.io.Serializable;

/**
 * @noinspection PublicField
 */
public final class IntValue implements Serializable {
    public int value;

    public IntValue() {}

    @Override
    public final String toString () {
        return String.valueOf(this.value);
    }

    public IntValue(int ignored) {}
}
