/*
 * Gives each thread its own Random, made on that thread's first call through RandomThreadLocal.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomSourceBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal(0);

    public RandomProvider() {
        super(0);
    }

    @Override
    public final Random getRandom() {
        Object obj = randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}
