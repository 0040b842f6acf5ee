/*
 * Abstract Kotlin AbstractList marked RandomAccess, which tells callers that indexed access is
 * fast.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;

public abstract class IndexedBaseList extends AbstractList implements RandomAccess {
}
