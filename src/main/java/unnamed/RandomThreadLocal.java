/*
 * A ThreadLocal that creates a new Random the first time a thread reads it; the int argument is
 * ignored.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {

    public RandomThreadLocal() {
    }

    public RandomThreadLocal(int i) {
    }

    @Override
    public final Object initialValue() {
        return new Random();
    }
}
