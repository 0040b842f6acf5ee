/*
 * Static helpers that freeze an ImmutableList2 in place, create an empty one, or wrap one object
 * in a singleton list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ListUtils {
    public ListUtils() {
    }

    public static ImmutableList2 freeze(List list) {
        ImmutableList2 immutableList = (ImmutableList2) list;
        immutableList.checkIsMutable();
        immutableList.isReadOnly = true;
        // A zero-length list returns the shared EMPTY instance rather than the list just frozen.
        return immutableList.length > 0 ? immutableList : ImmutableList2.EMPTY;
    }

    public static ImmutableList2 newEmpty() {
        return new ImmutableList2(0, 1, null);
    }

    public static <T> List<T> singletonList(T obj) {
        List<T> list = Collections.singletonList(obj);
        list.getClass();
        return list;
    }

    public ListUtils(int unused) {
    }
}
