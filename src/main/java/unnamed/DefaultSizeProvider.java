/*
 * Supplies a random boxed int from 65536 to Integer.MAX_VALUE: nextInt(2147418112) gives 0 to
 * 2147418111, and adding 65536 tops out at exactly 2147483647 without overflow.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class DefaultSizeProvider extends Lambda implements Function0 {
    public static final DefaultSizeProvider INSTANCE = new DefaultSizeProvider(0);

    public DefaultSizeProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return Random.Default.nextInt(2147418112) + 65536;
    }
}
