package unnamed;

import java.util.RandomAccess;

/**
 * RandomAccess tells generic list algorithms to prefer indexed loops over iterators.
 */
public abstract class IndexedBaseList extends b0 implements RandomAccess {
}
