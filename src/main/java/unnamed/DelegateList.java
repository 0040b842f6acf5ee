package unnamed;

/**
 * The set of weak references to registered compat delegates (DelegateRegistry.activeDelegates).
 */
public final class DelegateList extends ArraySet {
}
