/*
 * Wraps a Factory so that its get runs at most once and the result is cached, using double-checked
 * locking on volatile fields. of returns an existing DoubleCheckProvider as is instead of wrapping
 * it again.
 */
package unnamed;

public final class DoubleCheckProvider implements Factory {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Factory provider;

    public static DoubleCheckProvider of(Factory factory) {
        if (factory instanceof DoubleCheckProvider) {
            return (DoubleCheckProvider) factory;
        }
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
        // A sentinel marks the empty state, so a factory that returns null still has its null
        // cached.
        doubleCheckProvider.instance = UNINITIALIZED;
        doubleCheckProvider.provider = factory;
        return doubleCheckProvider;
    }

    @Override
    public final Object get() {
        // The fast path is a single volatile read with no locking once a value is cached.
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.provider.get();
                    // A recursive get made inside provider.get may already have stored a value.
                    // The same object is accepted, but a different one is rejected as a circular
                    // dependency.
                    Object obj3 = this.instance;
                    if (!(obj3 == obj2 || obj3 == obj)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // The factory is never needed again once instance is set, so dropping it lets
                    // it be collected.
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}
