package unnamed;

import java.util.HashSet;

/**
 * The registered connectivity listeners; ListenerDispatcher copies them under this object's lock
 * and notifies each of a change.
 */
public final class ListenerRegistry {
    public final HashSet listeners = new HashSet();
}
