/*
 * Lazy whose value is fixed at construction. isInitialized always reports true, and toString gives
 * "null" for a null value.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Lazy;

public final class ValueHolder implements Lazy, Serializable {

    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
