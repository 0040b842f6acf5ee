/*
 * Kotlin AbstractList marked RandomAccess, so callers may treat indexed get as cheap; it declares
 * no members of its own.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;

public abstract class IndexedListBase extends AbstractList implements RandomAccess {
}
