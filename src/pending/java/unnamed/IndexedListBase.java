package unnamed;

import java.util.RandomAccess;

/**
 * Subclasses declare fast indexed access through RandomAccess.
 */
public abstract class IndexedListBase extends b0 implements RandomAccess {
}
