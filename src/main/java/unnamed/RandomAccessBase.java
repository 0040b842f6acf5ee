/*
 * Abstract Kotlin AbstractList marked RandomAccess, which tells callers that indexed get is fast.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;

public abstract class RandomAccessBase extends AbstractList implements RandomAccess {
}
