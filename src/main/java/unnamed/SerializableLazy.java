/*
 * A Kotlin Lazy that runs its initializer on the first getValue, caches the result, and drops the
 * initializer. Comparing against the UninitializedValue marker separates unset from set, so a null
 * result still counts as initialized. Serialization writes a ValueHolder carrying the forced
 * value, and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class SerializableLazy implements Lazy, Serializable {
    public Function0 initializer;
    public Object value;

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Any stream that tries to rebuild this class directly is rejected; only the ValueHolder
        // written by writeReplace can be read back.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        // Calls getValue, so serializing an uninitialized instance runs the initializer first.
        return new ValueHolder(getValue());
    }

    @Override
    public final Object getValue() {
        Object obj = this.value;
        if (obj == UninitializedValue.INSTANCE) {
            Function0 function0 = this.initializer;
            function0.getClass();
            obj = function0.invoke();
            this.value = obj;
            // The initializer is cleared after caching so it and anything it captures can be
            // collected; it is never called again.
            this.initializer = null;
        }
        return obj;
    }

    @Override
    public final String toString() {
        if (this.value != UninitializedValue.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }
}
