package unnamed;

/**
 * A fresh, empty entry made by the pool factory (AppCallbacks.create) when the pool has none to
 * hand out. It stands for the locked-resource wrapper that RecyclableResource.POOL keeps (20 at
 * most); a caller fills it before use.
 */
public final class PooledEntry {
}
