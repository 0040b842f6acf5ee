package unnamed;

import java.util.Random;

/**
 * A kotlin Random whose numbers come from the java.util.Random that getRandom supplies (the
 * stdlib's platform random base). The int argument is kept for subclasses that pass it.
 */
public abstract class RandomSourceBase extends kotlin.random.AbstractPlatformRandom {
    public RandomSourceBase(int flags) {
        super();
    }

    public abstract Random getRandom();

    @Override
    public Random getImpl() {
        return getRandom();
    }
}
