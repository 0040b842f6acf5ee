/*
 * A raw List that also exposes an element-type object through getElementType.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
    Object getElementType();
}
