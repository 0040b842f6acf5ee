/*
 * Stateless Function0 whose invoke always returns null; INSTANCE is shared, so callers need not
 * allocate one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
