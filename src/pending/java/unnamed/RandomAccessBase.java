package unnamed;

import java.util.RandomAccess;

/**
 * The RandomAccess marker tells list algorithms that indexed get is fast for every subclass.
 */
public abstract class RandomAccessBase extends b0 implements RandomAccess {
}
